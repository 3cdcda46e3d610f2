/*
 * Runs a libGDX game whose create() registers save modes in Settings, loads shop prop data and
 * shows a shared LoadScreen for the menu assets. Each finished load comes back through one of two
 * LoadListen callbacks. The menu callback builds a BeginScreen and chooses how to present it from
 * the load's p2 value. The challenge callback builds the game screen and wires its pause, over and
 * pass screens to it. Screens call back through the ZFQScreenListen methods, which start new loads
 * on the same LoadScreen and switch to it through showScreen.
 */
package com.synovik.game.zuma.main.lib;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.LoadListen;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SoundPool;
import com.my.ui.core.tool.StageLoad;
import com.my.ui.core.tool.ZGdx;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.lib.map.ZFQMapRender;
import com.synovik.game.zuma.lib.prop.ZFQPropYield;
import com.synovik.game.zuma.main.lev.LoadScreen;
import com.synovik.game.zuma.main.screen.BirdBeginScreen;
import com.synovik.game.zuma.main.screen.ZFQAdventureScreen;
import com.synovik.game.zuma.main.screen.ZFQHelpScreen;
import com.synovik.game.zuma.main.screen.ZFQLevelScreen;
import com.synovik.game.zuma.main.screen.ZFQModeScreen;
import com.synovik.game.zuma.main.screen.ZFQScreenListen;
import com.synovik.game.zuma.main.screen.ZFQShopScreen2;
import com.synovik.game.zuma.main.screen2.BeginScreen;
import com.synovik.game.zuma.main.screen2.LevelScreen;
import com.synovik.game.zuma.main.screen2.ModeScreen;
import com.synovik.game.zuma.main.screen2.ZFQGameOverScreen;
import com.synovik.game.zuma.main.screen2.ZFQGamePassScreen;
import com.synovik.game.zuma.main.screen2.ZFQGamePauseScreen;
import com.synovik.game.zuma.main.screen2.ZFQGameScreen;

public class BirdZumaGame extends Game implements ZFQScreenListen {
	/**
	 * Assigned only in menuloListen, so it stays null until the first menu load finishes.
	 */
	public static SoundPool SOUND_POOL;
	public static final int SUM_LEVEL=72;
	private boolean fps = false;
	public static ActionResolver actionResolver = null;
	/**
	 * Lowered to 5 in create() when the window is exactly 240x320, otherwise left at 10.
	 */
	public static int LOAD_SIZE = 10;
	/**
	 * Set by siginIn, which also forwards the value to beginScreen once one exists.
	 */
	public static boolean signin = false;
	/**
	 * Virtual viewport size that updateVirtualSize() recalculates; resize() passes it to the screen instead of
	 * the real window size.
	 */
	public static int CHANGE_WIDTH = 480;
	public static int CHANGE_HEGITH = 800;
	/**
	 * Passed to ZFQLevel.setLevelPage before every stage load.
	 */
	public static int PAGE_SIZE=10;
	BeginScreen beginScreen;

	
	/**
	 * Holds the same object as newgameScreen while a game is loaded; menuloListen clears both
	 * together.
	 */
	private Screen gameScreen;
	private LoadScreen newLoadScreen;

	ZFQGameScreen newgameScreen;
	/**
	 * Toggled each frame in render() by holding A (on) or D (off).
	 */
	boolean debug = false;

	/**
	 * A true flag turns off ZFQMapRender.render_right; fps is applied later as the VSync setting
	 * in create().
	 */
	public BirdZumaGame(boolean fps, ActionResolver ar, String packagename,boolean flag) {
		if(flag){
			ZFQMapRender.render_right=false;		
		}
		actionResolver = ar;
		this.packageNameString = packagename;
		this.fps = fps;
	}

	/**
	 * A p2 of 1 makes the new BeginScreen the current screen here; 2 and any other value instead
	 * call play(true) or play(false) on it without calling setScreen.
	 */
	LoadListen menuloListen = new LoadListen() {
		@Override
		public void loadFinish(StageLoad load) {
			SOUND_POOL = (SoundPool) load.getGlobalAsset("sound");
			ZGdx.Res.SOUND = SOUND_POOL;
			SOUND_POOL.playMusicLoop(1);
			SimpleAssetManager menuAssets = (SimpleAssetManager) load
					.getLocalAsset("menu");
			// Leaving a game disposes its screen, clears the ball pool and drops both references,
			// so dispose() and ScreenClickEventId cannot reach the old screen.
			if (newgameScreen != null) {
				newgameScreen.dispose();
				ZFQRollEngine.clearPool();
				newgameScreen = null;
				gameScreen = null;
			}
				int p2 = load.getP2();
				if(p2==1){			
					beginScreen = new BeginScreen(BirdZumaGame.this, menuAssets);
					setScreen(beginScreen);
				}else if(p2==2){
					beginScreen = new BeginScreen(BirdZumaGame.this, menuAssets);
					beginScreen.play(true);
				}else{
					beginScreen = new BeginScreen(BirdZumaGame.this, menuAssets);
					beginScreen.play(false);
				}
				

		}
	};
	public void siginIn(boolean s){
		signin=s;
		if(beginScreen!=null){
			beginScreen.sign(s);
		}
	}

	/**
	 * The stage name comes from load.getObj() and is passed to the game screen and to the over and
	 * pass screens through setMode.
	 */
	LoadListen challengeListen = new LoadListen() {
		@Override
		public void loadFinish(StageLoad load) {
			SOUND_POOL.stopMusicLoop(1);
			String stname = load.getObj().toString();
			SimpleAssetManager effectAssets = (SimpleAssetManager) load
					.getLocalAsset("effect");
			SimpleAssetManager stageAssets = (SimpleAssetManager) load
					.getLocalAsset("stage");
			// The old game screen is disposed before it is replaced; the ball pool is then reset
			// with the new effect assets rather than cleared.
			if (newgameScreen != null) {
				newgameScreen.dispose();
			}
			// Both calls run before the ZFQGameScreen is constructed.
			ZFQRollEngine.resetBallPool(effectAssets);
			ZFQBall.setBallResmanager(effectAssets);
			newgameScreen = new ZFQGameScreen(BirdZumaGame.this, stageAssets, effectAssets,
					load.getP1(), load.getP2(), stname);
			gameScreen = newgameScreen;
			ZFQGamePauseScreen zgpause = new ZFQGamePauseScreen(stageAssets);
			ZFQGameOverScreen zgover = new ZFQGameOverScreen(newgameScreen, stageAssets);
			zgover.setMode(stname);
			ZFQGamePassScreen zgpass = new ZFQGamePassScreen(newgameScreen, stageAssets);
			zgpass.setMode(stname);
			// The pause screen reports to the game screen, and the game screen keeps all three
			// overlay screens.
			zgpause.setListen(newgameScreen);
			newgameScreen.setScreen(zgover, zgpause, zgpass);
			setScreen(newgameScreen);
			
		}
	};
	private String packageNameString;

	@Override
	public void create() {
		if (Gdx.graphics.getWidth() == 240 && Gdx.graphics.getHeight() == 320) {
			LOAD_SIZE = 5;
		}
		updateVirtualSize();
		newLoadScreen = new LoadScreen();
		
		// The menu load is started before Settings is set up; menuloListen runs only when that
		// load finishes.
		newLoadScreen.loadInit(menuloListen, 1);
		setScreen(newLoadScreen);
		Settings.inst().setGameName(packageNameString, 100, 100);
		
		// These mode names are the keys that getLevelData and getModeScoreHighScore read later.
		Settings.inst().registerMode("stage1", 31);
		Settings.inst().registerMode("stage2", 31);
		Settings.inst().registerMode("stage3", 31);
		Settings.inst().registerMode("stage4", 31);
		Settings.inst().registerMode("stage1star", 31);
		Settings.inst().registerMode("stage2star", 31);
		Settings.inst().registerMode("stage3star", 31);
		Settings.inst().registerMode("stage4star", 31);
		Settings.inst().registerMode("sold", 4);
	
		Settings.inst().registerMode("shop", 12);
		int[] datas = Settings.inst().getLevelData("shop");
		// The shop data can only be read after the "shop" mode is registered just above.
		ZFQPropYield.updateProp(datas);
		
		Gdx.graphics.setVSync(fps);
		// fps is not read again after VSync has been applied.
		fps =false;
	}

	@Override
	public void dispose() {
		if (SOUND_POOL != null) {
			SOUND_POOL.dispose();
		}
		if (gameScreen != null) {
			gameScreen.dispose();
		}
		if (newLoadScreen != null) {
			newLoadScreen.dispose();
		}

	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Holding A switches to a fixed time step and holding D switches back; when neither key is
		// down, the current mode stays.
		if(Gdx.input.isKeyPressed(Keys.A)){
			debug=true;
		}
		if(Gdx.input.isKeyPressed(Keys.D)){
			debug=false;
		}
		if(debug){
			// The step is fixed and ignores real elapsed time.
			getScreen().render(0.0013888889f);
		}else{
			// A frame delta is capped at 0.05 s, so a 0.2 s stall advances the screen by only 0.05
			// s.
			getScreen().render(Math.min(0.05f, Gdx.graphics.getDeltaTime()));
		}
	}
	@Override
	public void resize(int width, int height) {
		updateVirtualSize();
		// The screen is given the virtual size, not the window size.
		getScreen().resize(CHANGE_WIDTH,CHANGE_HEGITH);
	}
	/**
	 * 720x1080 gives aspect 0.667, so 800 high and 533 wide; 600x1200 gives aspect 0.5, so 480 wide and
	 * 960 high. At exactly 0.6 neither branch runs, and the previous values are kept.
	 */
	public static void updateVirtualSize(){
		// keep the short side at 480 or 800 and stretch the other by the aspect ratio
		float aspect = (float)Gdx.graphics.getWidth()/ (float)Gdx.graphics.getHeight();
		if(aspect>0.6f){
			CHANGE_HEGITH=800;
			CHANGE_WIDTH=(int) (800*aspect);
		}
		if(aspect<0.6f){
			CHANGE_WIDTH=480;
			CHANGE_HEGITH=(int) (480/aspect);
		}
	}
	@Override
	public void pause() {
		// Only a running game reacts: music loop 0 stops and the game screen is forced into pause.
		if (getScreen() instanceof ZFQGameScreen) {
			SOUND_POOL.stopMusicLoop(0);
			((ZFQGameScreen) getScreen()).mustPause();
		}
	}

	@Override
	public void resume() {
		// Only the game screen gets resume(); other screens are left as they are.
		if (getScreen() instanceof ZFQGameScreen) {
			getScreen().resume();
		}
	}
	/**
	 * An ad is requested on every call when a resolver exists, even if the screen does not change;
	 * setScreen is skipped when s is already current.
	 */
	public void showScreen(Screen s){
		if(actionResolver!=null){
			actionResolver.showAd();
		}
		if(!getScreen().equals(s)){
			setScreen(s);
		}
	}

	@Override
	public void ScreenClickEvent(String currName) {
		// Only "show_shop" and "re_menu" act; every other name does nothing.
		if (currName.equals("splash_finish")) {

		} else if (currName.equals("mode_level")) {

		} else if (currName.equals("load_finish")) {

		} else if (currName.equals("over_menu")) {

		} else if (currName.equals("show_shop")) {
			if(actionResolver!=null){
				actionResolver.notSupport();
			}
		}
		else if (currName.equals("re_menu")) {
			// re_menu passes 0 here, while returnMode passes 2.
			newLoadScreen.loadMenu(menuloListen, 0);
			showScreen(newLoadScreen);
		}
		else if (currName.equals("show_help")) {

		}
		else if(currName.equals("adventure_con")){

		}
	
	}

	@Override
	public void ScreenClickEventId(int id) {
		switch (id) {
		case 1:
			// Returns to the current game screen; after a menu load gameScreen is null.
			showScreen(gameScreen);
			break;

		default:
			break;
		}
	}

	@Override
	public void back() {
		// Only ModeScreen and LevelScreen are handled; every other screen type does nothing.
		if (getScreen() instanceof BirdBeginScreen) {
			
		} else if (getScreen() instanceof ModeScreen) {
			showScreen(beginScreen);
		} else if (getScreen() instanceof LevelScreen) {
			// A false result from LevelScreen.back() sends control to beginScreen.play(false).
			boolean showmode = (((LevelScreen) getScreen()).back());
			if (!showmode) {
				beginScreen.play(false);
			}
		} else if (getScreen() instanceof ZFQLevelScreen) {
		} else if (getScreen() instanceof ZFQModeScreen) {
		
		} else if (getScreen() instanceof ZFQGameScreen) {

		} else if (getScreen() instanceof ZFQGamePauseScreen) {
		} else if (getScreen() instanceof ZFQHelpScreen) {
		} else if (getScreen() instanceof ZFQShopScreen2) {
		} else if (getScreen() instanceof ZFQAdventureScreen) {
		}
	}

	@Override
	public void ScreenClickIdEvent(String currName, int level) {
		if (currName.equals("main_hide")) {
		}  else if(currName.equals("challenge")){
			// Starts the "challenge" stage with 1 and 1 as its level and star arguments.
			newLoadScreen.loadStage(challengeListen, "challenge", 1, 1);
			ZFQLevel.setLevelPage(PAGE_SIZE);
			showScreen(newLoadScreen);
		}
		else if(currName.equals("BirdBeginScreen_help")){
		
		}
	}

	@Override
	public void reloadStage(String stageName, int level, int star) {
		// Follows the same path as the "challenge" event, but with the caller's stage, level and
		// star.
		newLoadScreen.loadStage(challengeListen, stageName, level, star);
		ZFQLevel.setLevelPage(PAGE_SIZE);
		showScreen(newLoadScreen);
	}

	/**
	 * Returns true only on a BeginScreen whose rewardShow is false; on a game screen it also
	 * pauses the game before returning false.
	 */
	public boolean isMain() {
		if (getScreen() instanceof BeginScreen) {
			BeginScreen bs = (BeginScreen) getScreen();
			if (!bs.rewardShow) {
				return true;
			}
		}
		if (getScreen() instanceof ZFQGameScreen) {
			((ZFQGameScreen) getScreen()).pause();
		}
		return false;

	}

	@Override
	public void NewScreen(Screen screen) {

	}

	@Override
	public void returnMode() {
		newLoadScreen.loadMenu(menuloListen, 2);
		showScreen(newLoadScreen);
	}
	/**
	 * Each getter reads the high score of the matching registered stage mode.
	 */
	public int getStage1Score(){
		return Settings.inst().getModeScoreHighScore("stage1");
	}
	public int getStage2Score(){
		return Settings.inst().getModeScoreHighScore("stage2");
	}
	public int getStage3Score(){
		return Settings.inst().getModeScoreHighScore("stage3");
	}
	public int getStage4Score(){
		return Settings.inst().getModeScoreHighScore("stage4");
	}


}
