/*
 * Runs one level of the ball-rolling game and draws it each frame. createEngine loads a level and
 * builds the frog, the map renderer and one ZFQRollEngine per rail, all registered on the shared
 * bridge. render advances the frog, bridge, engines and animations only while gs is gaming, then
 * draws map layers interleaved with ball layers, the frog, the HUD and the animations. Touches go
 * through the multiplexer, first to the anonymous launcher adapter (pause, three gold-paid magic
 * buttons, ball swap, aiming and shooting), then to the map layout. The ZFQEngineListen callbacks
 * and the pause and pass overlays move gs between gaming, pause and pass, and setScreen must
 * supply those overlays before pause or a level end dereferences them.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.DigCache;
import com.my.ui.core.tool.MiniProgress;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.Tool;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.sound.SoundDelayManager;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.MagicManger;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.frog.FrogManger;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.lib.map.ZFQMapRender;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.lev.Level;
import com.synovik.game.zuma.main.lev.ZumaLevelLoad;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;
import com.synovik.game.zuma.main.screen.ZFQScreenListen;
import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;

import java.util.ArrayList;
import java.util.LinkedList;

public class ZFQGameScreen implements Screen, ZFQEngineListen{
	public  final static String RETURN_MENU = "re_menu";
	private SpriteBatch batch;
	/**
	 * Six layer batches, each holding up to 200 sprites and projected with the ball camera; render
	 * walks them by index as z-order.
	 */
	private SpriteBatch[] ballBatch = new SpriteBatch[6]; 

	private OrthographicCamera cameraBall;
	private ZFQGameSound gSound;
	private ZFQBallBlastTrigger ballTrigger ;  //触发事件
	private MagicManger magicManger;

	private ZFQEngineBridge bridge = new ZFQEngineBridge();
	private ZFQGamePauseScreen pauseScreen;
	private ZFQGamePassScreen passScreen;
	public  static BitmapFont font;		
	private Level xmlLevel;
	private ZFQLevel lev;
	/**
	 * Updates run only in gaming; pause and pass keep drawing the frozen scene and add their
	 * overlay screen on top.
	 */
	private enum GAME_STATE{gameover,pause,gaming,pass};
	private GAME_STATE gs = GAME_STATE.gaming;
	private ZFQFrog frog;
	private ZFQMapRender mapRender;
	private int sumball = 0;
	/**
	 * Stage of the level this screen was built for; levelNext compares it with the next level's
	 * stage to decide between rebuilding in place and asking the listener to reload.
	 */
	private int loadedStage = 0;

	private int levelNum;  //当前关卡
	private int initLevel;  //初始的关卡
	private int sumLevel;

	/**
	 * Reset by reInitTime through goBack and fed the remaining-ball total each gaming frame; what
	 * its update returns becomes the progress bar's last value.
	 */
	private DigCache digCache = new DigCache(4);
	/**
	 * Sum of getOutBall over all engines, recomputed from zero every gaming frame.
	 */
	private int surplusBall = 0;

	private SimpleAssetManager animationAssetManager;
	private String mode;  //当前的模式

	private InputMultiplexer multiplexer;

	private ZFQScreenListen listen;

	private SimpleAssetManager assetManager;
	private SpriteFont goldFont;
	private SpriteFont levelFont;
	private SpriteFont scoreFont;
	private MagicSprite back;
	private MagicSprite stop;
	private MagicSprite slow;
	private Sprite shadow;
	private MiniProgress progress;

	private UiSprite pauseSprite;
	private ShopScreen shopScreen;
	
	/**
	 * Construction order matters: createEngine uses gSound, ballTrigger, the fonts, progress and
	 * the three magic buttons, so all of them are built first, and the map layout is only added to
	 * the multiplexer after createEngine has created mapRender.
	 */
	public ZFQGameScreen(ZFQScreenListen listen, SimpleAssetManager assets, SimpleAssetManager animationAssetManager, final int levelNum, int sumLevel, String mode) {
		shopScreen = new ShopScreen(assets);
		this.listen = listen;
		this.initLevel = levelNum;
		this.sumLevel = sumLevel;
		this.animationAssetManager = animationAssetManager;
		BirdZumaGame.updateVirtualSize();
		cameraBall = new OrthographicCamera(BirdZumaGame.CHANGE_WIDTH,BirdZumaGame.CHANGE_HEGITH);
		cameraBall.position.set(BirdZumaGame.CHANGE_WIDTH / 2, BirdZumaGame.CHANGE_HEGITH / 2, 0);
		cameraBall.update();

		this.mode = mode;
		this.loadedStage = ZFQLevel.levidToStage(levelNum);
		for(int i = 0 ; i < 6 ; i++)
		{
			ballBatch[i] = new SpriteBatch(200);
			ballBatch[i].setProjectionMatrix(cameraBall.combined);
		}

		multiplexer = new InputMultiplexer();
		this.assetManager = assets;
		goldFont = assetManager.getSpriteFont("SMF");
		levelFont = assetManager.getSpriteFont("SSF");
		scoreFont = assetManager.getSpriteFont("SSF");
		batch = new SpriteBatch(100);



		// The three magic buttons sit in a row at y 85 with x 230, 315 and 400; their gold costs
		// match the amounts touchUp deducts.
		float oy = 85;
		float ox = 230;
		float padding = 85;
		ImageButton.ImageButtonStyle its1 = new ImageButton.ImageButtonStyle();
		its1.up = assets.getDrawable("stage","fire");
		its1.disabled = assets.getDrawable("stage","fire1");
		back = new MagicSprite(its1);
		back.setPosition(ox, oy);
		back.setNeedGold(1000);
		ox += padding;
		ImageButton.ImageButtonStyle its2 = new ImageButton.ImageButtonStyle();
		its2.up = assets.getDrawable("stage","light2");
		its2.disabled = assets.getDrawable("stage","light1");
		stop = new MagicSprite(its2);
		stop.setPosition(ox, oy);
		stop.setNeedGold(1200);
		ox += padding;
		ImageButton.ImageButtonStyle its3 = new ImageButton.ImageButtonStyle();
		its3.up = assets.getDrawable("stage","sun2");
		its3.disabled = assets.getDrawable("stage","sun1");
		slow = new MagicSprite(its3);
		slow.setPosition(ox, oy);
		slow.setNeedGold(1500);

		shadow = assets.createSprite("stage","shadow");
		// Anchors the shadow to the top edge of the 800-unit-high layout.
		shadow.setPosition(0, 800 - shadow.getHeight());
		
		int frogID = Settings.inst().getArg1();
		FrogManger.inst().setFrog(frogID);
		progress = new MiniProgress(assets.createSprite("stage","progress1"), assets.createSprite("stage","progress2"));
		progress.setShowHead(false);
		progress.setHead(assets.createSprite("stage","bird"));		
		progress.getHead().setY(800 - 44);
		progress.getHead().setX(146);

		pauseSprite = new UiSprite(assets.createSprite("stage","pause1"));
		UiSprite clicksprite = new UiSprite(assets.createSprite("stage","pause1"));
		this.pauseSprite.setClickSprite(clicksprite);


		gSound = new ZFQMyGameSound();
		ballTrigger = new ZFQBallBlastTrigger(animationAssetManager);
		this.magicManger = new MagicManger(ballTrigger);
		this.levelNum = levelNum;

		createEngine(levelNum);
		ZFQBall.mGameSound = gSound;
		// The launcher is added before the map layout, so it sees each touch first; the layout
		// gets the event only when the launcher returns false.
		multiplexer.addProcessor(launcherInputProcessor);
		multiplexer.addProcessor(mapRender.getLayout());	

		this.pauseSprite.setPosition(415, 752);
		clicksprite.setPosition(420, 740);

		this.scoreFont.setPosition(5, 754);
		this.scoreFont.setPrefix(assets.createSprite("stage","score"), SpriteFont.FontShowType.LEFT);
		this.goldFont.setPosition(180, 754);
		this.goldFont.setPrefix(assets.createSprite("stage","gold"), SpriteFont.FontShowType.LEFT);

		this.progress.setPosition(20, 95, 7, 9, 121, 45);
		this.levelFont.setPosition(30, 130);
		levelFont.setNumberZeroFill();
		this.levelFont.setPrefix(assets.createSprite("stage","lv"), SpriteFont.FontShowType.LEFT);
	}

	/**
	 * Also publishes the level's ball count through the static ZFQBall.CURRENT_LEV_BALLS_NUMBER,
	 * so it must run before engines for the level are built.
	 */
	public void loadLevel(final int levid)
	{
		xmlLevel = ZumaLevelLoad.load(levid,this.mode);
		ZFQBall.CURRENT_LEV_BALLS_NUMBER = xmlLevel.getNu();
		lev = new ZFQLevel(levid);
	}

	/**
	 * Rebuilds everything level-specific: clears animations, loads the level, rewires the frog,
	 * replaces the engines on the bridge and the map renderer, then resets statistics, sound, frog
	 * animation, progress and buttons.
	 */
	public void createEngine(final int levelid)
	{
		AnimationManager.allClear();
		this.loadLevel(levelid);
		levelFont.setNumber(lev.getId(), false);



		frog = lev.getFrog();
		frog.setCamera(cameraBall);
		frog.updateFrog(FrogManger.inst().getFrog(),this.animationAssetManager);
		frog.setResManager(animationAssetManager);
		frog.setBridge(bridge);
		frog.setGameSound(gSound);
		frog.setTrigger(ballTrigger);

		// Without clearing, engines of the previous level would stay on the bridge and keep
		// updating and rendering next to the new ones.
		bridge.clearEngine();//清空engine;

		int gold = Settings.inst().getSumGold();
		goldFont.setNumber(gold, true);

		ArrayList<ZFQRail>  rails = lev.getRails(levelid);  //得到一系列的rail
		// The old layout is removed from the multiplexer and disposed, but the new one is not
		// added here; the constructor and levelNext add it after this call.
		if (mapRender != null) {
			multiplexer.removeProcessor(mapRender.getLayout());
			mapRender.dispose();
		}
		mapRender = new ZFQMapRender(this,assetManager, this.lev.getMapFile());//绘制图像
		sumball = 0;
		boolean isChallenge = false;
		if(mode.equals("challenge"))
		{
			isChallenge = true;
		}
		for(ZFQRail r : rails)
		{
			r.setSpeeds(xmlLevel.getSpeedsList());
			r.initSlow(rails.size());
			ZFQRollEngine engine = new ZFQRollEngine(r,frog,gSound, ballTrigger,bridge,this.xmlLevel.getParm(), assetManager.createSprite("stage", "intostar"));
			engine.stateListen(this);//注册事件
			bridge.registerEngine(engine);
			// sumball is the total across all rails, for example 40 and 35 on two rails give 75,
			// which reInitTime sets as the progress bar's full length.
			sumball += engine.getEngineParam().getSumBall();
			mapRender.registerRail(r,mode);
		}

		gSound.playPathHint();

		ZFQGameStatistics.reBegin();
		gSound.playBg();
		AnimationManager.inst().clear();

		frog.initFrogAnimation();
		reInitTime(isChallenge);
	}

	/**
	 * Resets the progress bar to the level's total ball count and puts all three buttons through
	 * the same useMagic call that follows a successful purchase.
	 */
	public void reInitTime(boolean isChallenge)
	{
		digCache.goBack();

		this.progress.setSumProgress(sumball);
		this.progress.setProgressState(MiniProgress.PROGRESS_STATE.ANIMATION);


		back.useMagic();
		stop.useMagic();
		slow.useMagic();
	}


	/**
	 * Stores the pause and pass overlays that pause, handPause, showGamePass and render use.
	 */
	public void setScreen(ZFQGameOverScreen gos, ZFQGamePauseScreen gp,ZFQGamePassScreen gpass)
	{
		this.pauseScreen = gp;
		this.passScreen = gpass;
	}

	public void render (float delta) { 
		ArrayList<ZFQRollEngine> engines = this.bridge.getEngineList();
		SoundDelayManager.inst().update(delta);
		if(this.gs == GAME_STATE.gaming)
		{
			progress.update(delta);
			magicManger.update(delta);
			frog.update(delta);
			goldFont.update();

			bridge.update(delta);//每次更新bridge会调用
			LinkedList<BaseAnimation> animations = AnimationManager.insts(7).getAnimations();//从这里添加动画
			surplusBall = 0;
			// Each engine first removes its balls from the animation list of AnimationManager
			// instance 7, then updates, then adds its outstanding balls to surplusBall.
			for(int i = 0 ; i < engines.size() ; i ++)
			{
				engines.get(i).removeBallFormAnimation(animations);
				engines.get(i).update(delta);
				surplusBall += engines.get(i).getEngineParam().getOutBall();
			}
			this.progress.setLastProgress(digCache.update(delta, surplusBall));
			AnimationManager.allUpdate(delta);

			this.scoreFont.update(ZFQGameStatistics.getSumScore());

			// Both level-end checks wait for the bridge state and for
			// AnimationManager.allFinish(10); a game over also opens the pass screen, with sus
			// false, and setting gs to pass stops these checks on later frames.
			if(bridge.getEngineState() == ZFQRollEngine.EngineStateEx.GameOverState && AnimationManager.allFinish(10) && this.gs != GAME_STATE.gameover)
			{
				this.showGamePass(false);
			}
			if(bridge.getEngineState() == ZFQRollEngine.EngineStateEx.GamePassState && AnimationManager.allFinish(10) && this.gs != GAME_STATE.pass)
			{
				this.showGamePass(true);
			}
		}

		//==================================================================	
		//绘制地图部分
		//==================================================================	
		this.batch.setProjectionMatrix(cameraBall.combined);
		mapRender.renderOne(delta);
		
		//==================================================================	
		//绘制球
		//==================================================================	
		for(int j = 0 ; j < ballBatch.length ; j++)	//zindex 代表层级
		{
			if(j == 0)
			{
				ballBatch[j].begin();
				for(int i = 0 ; i < engines.size() ; i ++)
				{	
					engines.get(i).renders(ballBatch[j]);
				}
				ballBatch[j].end();
			}
		}
		
		//==================================================================	
		//绘制地图部分
		//==================================================================	
		for(int k = 1 ; k <= 2; k++)
		{
			for(int j = 0 ; j < ballBatch.length ; j++)	//zindex 代表层级
			{
				ballBatch[j].begin();
				for(int i = 0 ; i < engines.size() ; i ++)
				{	
					engines.get(i).render(ballBatch[j],k, j,delta);
				}
				ballBatch[j].end();
			}

			if(k==1)mapRender.renderTwo();
		}

		mapRender.renderThree();

		//==================================================================	
		//绘制青蛙
		//==================================================================	
		frog.render(ballBatch,delta);

		// The HUD is drawn with the map camera; animations follow with the ball camera in a
		// separate begin/end pair so they sit above the HUD.
		this.batch.setProjectionMatrix(mapRender.getCamera().combined);
		batch.begin();
		batch.enableBlending();
		shadow.draw(batch);
		progress.render(batch);
		pauseSprite.draw(batch);


		//===========================================================================	绘制
		int gold = Settings.inst().getSumGold();
		back.update(delta, gold);
		stop.update(delta, gold);
		slow.update(delta, gold);
		back.draw(batch, 1);
		stop.draw(batch, 1);
		slow.draw(batch, 1);
		//===========================================================================	分数


		levelFont.render(batch);

		this.scoreFont.render(batch);

		this.goldFont.render(batch);
		batch.end();

		//===========================================================================	绘制动画
		this.batch.setProjectionMatrix(cameraBall.combined);
		batch.begin();	
		AnimationManager.allRender(batch);
		batch.end();

		// Overlays are drawn last, over the frozen scene; the gameover branch draws nothing extra.
		if(this.gs == GAME_STATE.pause)
		{
			pauseScreen.render(delta);
		}
		else if(this.gs == GAME_STATE.gameover)
		{

		}
		else if(this.gs == GAME_STATE.pass)
		{
			passScreen.render(delta);
		}
	}

	public void showTime()
	{

	}
	/**
	 * sus is true for a passed level and false for a game over; the pass screen receives level
	 * number, level data, level count, shop and target score before show.
	 */
	public void showGamePass(boolean sus)
	{
		gs = GAME_STATE.pass;
		this.passScreen.setLevel(levelNum);
		this.passScreen.setCurLevel(this.xmlLevel);
		this.passScreen.setSumLevel(sumLevel);
		this.passScreen.setShop(this.shopScreen);
		this.passScreen.setSus(sus);
		this.passScreen.setTargetScore(lev.getChallengeScore());
		this.passScreen.show();
	}
	@Override
	public void resize (int width, int height) {


	}

	@Override
	public void show () 
	{
		// Reinstalls this screen's input, which is why contine, restart, levelNext and the resume
		// branch of pause all call show.
		Gdx.input.setInputProcessor(multiplexer);

		if(BirdZumaGame.actionResolver != null)
		{
			BirdZumaGame.actionResolver.hidePause();
		}

		BirdZumaGame.SOUND_POOL.playMusicLoop(0);
	}

	@Override
	public void hide () 
	{

	}

	/**
	 * pause toggles, so calling it while already paused would resume; this guard makes the call
	 * only ever pause.
	 */
	public void mustPause()
	{
		if(this.gs != GAME_STATE.pause)
			pause();
	}

	@Override
	public void pause () 
	{
		// Gaming switches to pause and back; in pass or gameover nothing changes.
		if(this.gs == GAME_STATE.gaming)
		{
			gs = GAME_STATE.pause;
			this.pauseScreen.show();
		}
		else if(this.gs == GAME_STATE.pause)
		{
			gs = GAME_STATE.gaming;
			this.show();
		}
	}

	/**
	 * Unlike pause, pauses unconditionally; used by the pause button on touchUp.
	 */
	private void handPause()
	{
		gs = GAME_STATE.pause;
		this.pauseScreen.show();
	}	

	@Override
	public void resume () 
	{
		BirdZumaGame.SOUND_POOL.playMusicLoop(0);
	}

	@Override
	public void dispose () 
	{
		for(ZFQRollEngine e : bridge.getEngineList())
		{
			e.dispose();
		}

		batch.dispose();
		for(int i = 0 ; i < this.ballBatch.length ; i++)	
		{
			this.ballBatch[i].dispose();
		}
		this.mapRender.dispose();
		this.frog.dispose();

		this.pauseScreen.dispose();
		this.passScreen.dispose();

		ballTrigger.dispose();
	}

	@Override
	public void gameoverI() 
	{

	}

	@Override
	public void contine() 
	{
		gs = GAME_STATE.gaming;
		this.show();
	}

	@Override
	public void restart() 
	{
		this.gs = GAME_STATE.gaming;
		ZFQGameStatistics.reBegin();
		this.show();
		for(ZFQRollEngine e : bridge.getEngineList())
		{
			e.restart();
		}

		boolean isChallenge = false;
		if(mode.equals("challenge"))
		{
			isChallenge = true;
		}
		reInitTime(isChallenge);
		frog.nextShoot();
		AnimationManager.allClear();
		gSound.playPathHint();
		frog.initFrogAnimation();
		bridge.changeToState(ZFQRollEngine.EngineStateEx.TitleState);
	}

	public void updateGoldButton()
	{

	}

	@Override
	public void levelSelect() 
	{
		BirdZumaGame.SOUND_POOL.stopMusicLoop(0);
		listen.ScreenClickEvent(RETURN_MENU);
	}

	@Override
	public void levelNext() 
	{	
		levelNum ++;
		if(levelNum > sumLevel)
		{
			listen.returnMode();
		}
		else if(loadedStage != ZFQLevel.levidToStage(levelNum))
		{
			listen.reloadStage(this.mode,levelNum,sumLevel);
		}
		else if(levelNum >= initLevel + BirdZumaGame.LOAD_SIZE)
		{
			listen.reloadStage(this.mode,levelNum,sumLevel);
		}
		else
		{
			createEngine(levelNum);		
			// createEngine removed the old layout without adding the new one, so it is added here.
			multiplexer.addProcessor(mapRender.getLayout());
			gSound.playPathHint();
			frog.initFrogAnimation();
			gs = GAME_STATE.gaming;
			this.show();
		}
	}

	/**
	 * Handles HUD and frog input before the map layout; each handler returns true only when the
	 * event should not reach later processors.
	 */
	private final InputProcessor launcherInputProcessor = new InputAdapter()
	{	
		@Override
		public boolean keyDown(int keycode) 
		{
			return super.keyDown(keycode);
		}		

		@Override
		public boolean touchDown (int x, int y, int pointer, int button) 
		{
			boolean re = true;
			worldPoint.set(x, y, 0);
			cameraBall.unproject(worldPoint);  //将坐标转换成世界坐标

			// HUD hit tests use the converted layoutPoint, while the frog's ball-swap test uses the
			// unconverted worldPoint.
			layoutPoint.x = ZFQLevel.getXX2(worldPoint.x);
			layoutPoint.y = ZFQLevel.getYY2(worldPoint.y);

			// Hit tests run in order and the first hit wins, so the pause button takes priority
			// over the magic buttons, which take priority over the frog.
			if(Tool.hitSprite(layoutPoint, pauseSprite.getBoundingRectangle()))
			{
				pauseSprite.changeState();
			}
			else if(Tool.hitSprite(layoutPoint, back.getBoundingRectangle()))
			{	
				// Pressing a magic button does nothing yet; the purchase happens on touchUp.
				re = false;
			}
			else if(Tool.hitSprite(layoutPoint, stop.getBoundingRectangle()))
			{
				re = false;
			}
			else if(Tool.hitSprite(layoutPoint, slow.getBoundingRectangle()))
			{
				re = false;
			}
			else if(frog.clickChangeBall(worldPoint.x, worldPoint.y) == true)
			{
				// Remembers that the press started on the frog's swap area; touchUp swaps only if
				// the release lands there too, and touchDragged stops aiming while it is set.
				touchfrog = true;				
				re = false;		
			}
			else
			{
				touchfrog = false;
				frog.changeDegress(worldPoint);
				re = false;
			}


			return re;
		}

		@Override
		public boolean touchUp (int x, int y, int pointer, int button) 
		{
			boolean re = true;
			worldPoint.set(x, y, 0);            
			cameraBall.unproject(worldPoint);
			pauseSprite.defaultState();
			layoutPoint.x = ZFQLevel.getXX2(worldPoint.x);
			layoutPoint.y = ZFQLevel.getYY2(worldPoint.y);
			if(Tool.hitSprite(layoutPoint, pauseSprite.getBoundingRectangle()))
			{
				handPause();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
			else if(Tool.hitSprite(layoutPoint, back.getBoundingRectangle()) && !back.isDisabled())	
			{
				// subGold returns whether the deduction succeeded; when gold is short, nothing
				// fires and the button state is left unchanged.
				if(Settings.inst().subGold(1000))
				{
					ballTrigger.firedownScreen(bridge);
					goldFont.setNumber(Settings.inst().getSumGold(),true);
					back.useMagic();
				}
			}
			else if(Tool.hitSprite(layoutPoint, stop.getBoundingRectangle()) && !stop.isDisabled()) 
			{
				if(Settings.inst().subGold(1200))
				{
					ballTrigger.happenLightBomb(bridge);
					goldFont.setNumber(Settings.inst().getSumGold(),true);
					stop.useMagic();
				}			
			}
			else if(Tool.hitSprite(layoutPoint, slow.getBoundingRectangle()) && !slow.isDisabled()) 
			{
				if(Settings.inst().subGold(1500))
				{
					// Runs once, with i equal to 0, triggering at 240, 400.
					for(int i = 0 ; i < 1 ; i++)
					{
						ballTrigger.tailTrigger(240, 400, i,bridge);
						BirdZumaGame.SOUND_POOL.playSound(22);
					}
					goldFont.setNumber(Settings.inst().getSumGold(),true);
					slow.useMagic();
				}
			}
			else if(touchfrog == true && frog.clickChangeBall(worldPoint.x, worldPoint.y) == true)
			{
				frog.changeBall();
				re = false;
			}		
			else 
			{
				// Aims and shoots at the converted layoutPoint, unlike touchDown and touchDragged,
				// which aim at the unconverted world point; the return value comes from
				// InputAdapter's default.
				frog.changeDegress(layoutPoint);
				frog.shootBall(layoutPoint);
				re = super.touchUp(x, y, pointer, button);
			}

			return re;
		}

		@Override
		public boolean touchDragged (int x, int y, int pointer) {
			// Uses its own vector rather than worldPoint; the converted layoutPoint is used only
			// for the pause hit test.
			Vector3 vec = new Vector3();
			boolean re = false;
			vec.set(x, y, 0);
			cameraBall.unproject(vec);  //将坐标转换成世界坐标
			layoutPoint.x = ZFQLevel.getXX2(vec.x);
			layoutPoint.y = ZFQLevel.getYY2(vec.y);
			if(Tool.hitSprite(layoutPoint, pauseSprite.getBoundingRectangle()))
			{
				pauseSprite.changeState();
			}
			else if(touchfrog == true)
			{
				re = false;
			}		
			else
			{			
				frog.changeDegress(vec);
				re = super.touchDragged(x, y, pointer);
			}
			return re;
		}
	};	
	/**
	 * Scratch vectors and the swap flag shared by the launcher handlers; they are initialized
	 * during construction, before any touch event can reach the handlers.
	 */
	Vector3 worldPoint = new Vector3();
	Vector3 layoutPoint = new Vector3();
	boolean touchfrog = false;
}
