/*
 * Draws a paged level-select grid: five pages of 3 by 3 slots, numbered 1 to 45, laid side by side
 * 800 units apart and scrolled by a page camera. The constructor only stores its arguments. layout
 * must run before show or render, because it creates the page pane, the sprites and the slots.
 * layoutOpen marks each slot open from the saved data for the mode, and it runs again on every
 * show. Touches go straight to the pane, whose callbacks report the clicked slot id or go back.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.PageCameraItem;
import com.my.ui.core.tool.PageCameraPne;
import com.my.ui.core.tool.PageListen;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

/**
 * 
 * 这个界面里面主要是多个关卡的选择
 * 
 * 
 */
public class ZFQLevelScreen implements Screen, InputProcessor {
	/**
	 * 五个页面
	 */
	private static final int page_count = 5;

	private PageCameraPne pageCameraPne;
	private Sprite openSprite;

	private BitmapFont levelBitmapFont;

	/**
	 * 还需要画星
	 */
	private Sprite starSprite;
	private Sprite frameSprite;

	/**
	 * 屏幕绘制
	 */
	private SpriteBatch batch;
	private SimpleAssetManager assetManager;

	private String mode;
	private int row = 3;
	private int col = 3;

	private int pagew = 800;
	private int pageh = 480;
	/**
	 * 标题的纹理
	 */
	private TextureRegion titleRegion;
	/**
	 * 行列之间的间隔信息
	 */
	private int rowgap = 16;
	private int colgap = 16;
	private ZFQScreenListen listen;

	public ZFQLevelScreen(ZFQScreenListen listen, SimpleAssetManager assetManager, String mode) {
		this.listen = listen;
		this.batch = new SpriteBatch();
		this.assetManager = assetManager;
		this.mode = mode;
	}

	public void layout() {
		// clickItem passes the slot id together with the mode to the listener, and clickBack
		// leaves the screen; both play sound 18.
		pageCameraPne = new PageCameraPne(page_count, row, col, new PageListen() {
			@Override
			public void clickItem(int id) {
				listen.ScreenClickIdEvent(mode, id);
				BirdZumaGame.SOUND_POOL.playSound(18);
			}

			@Override
			public void clickDown() {
			}

			@Override
			public void clickBack() {
				listen.back();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}

		});
		levelBitmapFont = assetManager.getFont("FinishFont");
		// 单个项的纹理
		Sprite starRegion = assetManager.createSprite("stage", "star1");
		Sprite openRegion = assetManager.createSprite("MainScreen", "level1");

		Sprite frameRegion = assetManager.createSprite("MainScreen", "level2");

		/**
		 * 展示关卡的纹理
		 */
		pageCameraPne.initBackground(assetManager.createSprite("MainScreen", "background"));
		pageCameraPne.initBackRegion(assetManager.createSprite("stage", "back1"), assetManager.createSprite(
				"stage", "back2"));
		// 页切换的纹理信息
		pageCameraPne.initPageSprite(assetManager.createSprite("MainScreen", "page1"),
				assetManager.createSprite("MainScreen", "page2"));
		// 页切换的字体
		pageCameraPne.setPageFont(assetManager.getSpriteFont("ShopNumberFont"));

		// 计算关卡放置起始位置
		int left = 0;
		int bottom = 0;
		// 关卡显示元素
		float ww = frameRegion.getRegionWidth();
		float hh = frameRegion.getRegionHeight();

		openSprite = new Sprite();
		openSprite.setRegion(openRegion);
		openSprite.setSize(openRegion.getRegionWidth(), openRegion.getRegionHeight());
		frameSprite = new Sprite();
		frameSprite.setRegion(frameRegion);
		frameSprite.setSize(ww, hh);
		starSprite = new Sprite(starRegion);
		// Centres the grid on an 800 by 480 page. With frames 200 wide, left is (800 - 600 - 32) /
		// 2 = 84; top is found the same way from the heights.
		left = (pagew - frameRegion.getRegionWidth() * col - colgap * (col - 1)) / 2;
		int top = (pageh - frameRegion.getRegionHeight() * row - rowgap * (row - 1)) / 2;
		bottom = top;

		ZFQLevelSprite tempSprite;
		int index = 1;
		for (int i = 0; i < page_count; i++) {
			for (int j = 0; j < row; j++) {
				for (int k = 0; k < col; k++) {
					// All slots share the same frame, open and star sprites and differ only by
					// index and position.
					tempSprite = new ZFQLevelSprite(frameSprite, openSprite, starSprite, index);
					// Page i is shifted by 800 * i on x. Rows count down from the top because y
					// grows upward, so row 0 starts bottom units below the top edge.
					tempSprite.setXY(left + colgap * k + frameRegion.getRegionWidth() * k + pagew
							* i, pageh - (j + 1) * frameRegion.getRegionHeight() - j * rowgap
							- bottom);
					pageCameraPne.add(tempSprite, i, j, k, rowgap, colgap);
					index++;
				}
			}
		}

		layoutOpen();

	}

	/**
	 * 布局关卡的打开
	 */
	public void layoutOpen() {
		// 读取该模式的关卡
		int[] levelData = Settings.inst().getLevelData(mode);

		ArrayList<PageCameraItem> items = pageCameraPne.getItems();

		int index = 1;
		for (int i = 0; i < page_count; i++) {

			for (int j = 0; j < row; j++) {
				for (int k = 0; k < col; k++) {

					boolean open = false;
					// index 在关卡数据范围内且该关卡数据不小于0
					if (index - 1 < levelData.length && levelData[index - 1] >= 0) {
						open = true;
					}

					// Pairs slot index - 1 with the item added at that position in layout, so it
					// relies on the pane returning items in the order they were added.
					items.get(index - 1).valid = open;
					index++;

				}
			}
		}
	}

	public void render(float delta) {
		pageCameraPne.update(delta);
		// The projection is taken from the pane camera after update, so scrolling done in update
		// shows in the same frame.
		batch.setProjectionMatrix(pageCameraPne.camera.combined);
		batch.begin();
		pageCameraPne.render(batch);
		batch.end();

	}

	public void resize(int width, int height) {
	}

	public void show() {
		Gdx.input.setInputProcessor(this);

		// Rerun on each show so that levels unlocked since the last visit appear open.
		layoutOpen();
		pageCameraPne.show();
	}

	public void hide() {

	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
		// Only the batch created in the constructor is freed here.
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Touches are forwarded unchanged to the pane; of the three touch methods, only touchUp
		// reports the event as handled.
		pageCameraPne.touchDown(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		pageCameraPne.touchUp(screenX, screenY, pointer, button);
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		pageCameraPne.touchDragged(screenX, screenY, pointer);
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	float time_flag = 0;
	float flySumTime = 0.8f;
	Vector3 newVector3 = new Vector3();
	boolean backclick = false;
}
