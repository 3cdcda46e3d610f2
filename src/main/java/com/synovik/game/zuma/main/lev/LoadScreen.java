/*
 * Drives a loading screen while a StageLoad fetches assets. Each load method rebuilds the sprite
 * batch through init, registers its asset managers (every path includes a "load" manager holding
 * the splash art) and passes parameters and a listener to the loader. render advances the loader
 * every frame. Once the "load" manager reports full progress, render builds a progress bar, a
 * caption and three dot sprites from it a single time, then draws them with the bar tracking the
 * loader's overall progress. A load method must run before render, which needs the batch and the
 * "load" entry.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.LoadListen;
import com.my.ui.core.tool.MiniProgress;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SoundPool;
import com.my.ui.core.tool.StageLoad;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 *  读取 画面
 */
public class LoadScreen implements Screen {
	// 资源加载
	private StageLoad stageLoad=new StageLoad();
	// 画笔
	private SpriteBatch spriteBatch;
	// 加载界面管理
	private SimpleAssetManager loadAssetManager;
	// 进度条
	private MiniProgress miniProgress;
	private Sprite loadfont;
	private Sprite point1;
	private Sprite point2;
	private Sprite point3;
	/**
	 * Seconds summed by render from clamped deltas; it only drives the dot animation.
	 */
	private float time=0;
	

	
	public LoadScreen() {
	}

	/**
	 * 开始游戏时 读取 主菜单画面
	 * 
	 * @param listen
	 */
	public void loadInit(LoadListen listen,int first) {
		// Unlike loadMenu and loadStage, this path calls no markClear and stops no music, and it
		// alone registers the sound pool, as a global asset.
		init();
		stageLoad.registerLocal(new SimpleAssetManager("load",
				"data/splash_screen.cfg"));
		stageLoad.registerLocal(new SimpleAssetManager("menu", "data/screen.cfg"));
		stageLoad.registerGlobal(new SoundPool("sound", "data/ogg/ogg.cfg"));
		stageLoad.setP2(first);
		stageLoad.setListen(listen);
	}

	/**
	 * 读取 主菜单画面
	 * 
	 * @param listen
	 */
	public void loadMenu(LoadListen listen,int first) {
		stageLoad.markClear();
		BirdZumaGame.SOUND_POOL.stopMusicAll();
		init();
		stageLoad.registerLocal(new SimpleAssetManager("load",
				"data/splash_screen.cfg"));
		stageLoad.registerLocal(new SimpleAssetManager("menu", "data/screen.cfg"));
		stageLoad.setP2(first);
		stageLoad.setListen(listen);
	}

	/**
	 * 读取 游戏画面
	 * 
	 * @param listen
	 * @param mode
	 * @param sLevel
	 * @param load
	 */
	public void loadStage(LoadListen listen, String mode, int sLevel, int load) {
		stageLoad.markClear();

		BirdZumaGame.SOUND_POOL.stopMusicAll();
		
		stageLoad.setObj(mode);
		stageLoad.setP1(sLevel);
		stageLoad.setP2(load);
		
		init();

		// The stage manager reads data/<mode>/st1.cfg with bounds taken from the level: for sLevel
		// 3 they are 2 and LOAD_SIZE + 2, a window of LOAD_SIZE entries starting at the zero-based
		// level index.
		SimpleAssetManager stageAssetManager = new SimpleAssetManager("stage",
				"data/" + mode + "/st1.cfg", (sLevel - 1),
				BirdZumaGame.LOAD_SIZE + (sLevel - 1));
		stageLoad.registerLocal(new SimpleAssetManager("load", "data/splash_screen.cfg"));
		stageLoad.registerLocal(new SimpleAssetManager("effect", "data/effect.cfg"));
		stageLoad.registerLocal(stageAssetManager);
		stageLoad.setListen(listen);

	}

	public void init() {

		// The old batch is disposed before a new one replaces it, so repeated load calls do not
		// leave its GPU resources allocated.
		if (spriteBatch != null) {
			spriteBatch.dispose();
		}

		spriteBatch = new SpriteBatch();

		spriteBatch
				.setProjectionMatrix(CameraCenter.getInstance().getCamera480().combined);

		// Dropping the bar makes render rebuild it, along with the caption and dots, from the
		// newly registered load manager.
		if (miniProgress != null) {
			miniProgress = null;
		}

	}

	@Override
	public void render(float delta) {

		// Capping delta at 0.1 keeps one long frame from jumping the loader, bar and dots far
		// ahead.
		if (delta > 0.1) {
			delta = 0.1f;
		}
		
		time=time+delta;
		
		stageLoad.update(delta);
		

			// 加载提醒
			loadAssetManager = (SimpleAssetManager) stageLoad.getLocalAsset("load");
			// load资源加载完成
			if (loadAssetManager.getProgress() >= 1f) {
				
				if (miniProgress == null) {
					// 根据路径 加载 图片
					miniProgress = new MiniProgress(
							loadAssetManager.createSprite("Splash", "pro1"),
							loadAssetManager.createSprite("Splash", "pro2"));
					miniProgress.setPosition(99, 400, 5, 5, 0, 0);
					miniProgress.setSumProgress(100);
					miniProgress.setProgressState(MiniProgress.PROGRESS_STATE.BEGIN);
					miniProgress.setLastProgress(0);

					//进度条 字体
					loadfont=loadAssetManager.createSprite("Splash", "l1");
					loadfont.setPosition(150, 350);
					
					//进度条 小点点
					point1=loadAssetManager.createSprite("Splash", "l2");
					point2=loadAssetManager.createSprite("Splash", "l2");
					point3=loadAssetManager.createSprite("Splash", "l2");
					point1.setPosition(290, 350);
					point2.setPosition(300, 350);
					point3.setPosition(310, 350);
					
				}
			}

			// 绘制操作
			if (miniProgress != null) {
				miniProgress.update(delta);
				// Loader progress in 0..1 is scaled to the bar's total of 100, so 0.37 becomes 37.
				miniProgress.setLastProgress((int) (stageLoad.getProgress() * 100));
				spriteBatch.begin();
				// time/0.3, truncated and taken mod 3, picks how many dots show: time 1.0 gives 3,
				// then 0, so one dot; 1.3 gives 4, then 1, so two dots; the cycle repeats every
				// 0.9 seconds.
				int idx=(int)(time/0.3f);
				idx=idx%3;
				loadfont.draw(spriteBatch);
				if(idx>=0){
					point1.draw(spriteBatch);
				}
				if(idx>=1){
					point2.draw(spriteBatch);
				}
				if(idx>=2){
					point3.draw(spriteBatch);
				}
				miniProgress.render(spriteBatch);
				spriteBatch.end();
			}
	}

	@Override
	public void resize(int width, int height) {

	}

	/**
	 * Clearing the input processor leaves no handler for touches or keys while the loading screen
	 * is shown.
	 */
	@Override
	public void show() {
		// 画面被显示时
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
	}

}
