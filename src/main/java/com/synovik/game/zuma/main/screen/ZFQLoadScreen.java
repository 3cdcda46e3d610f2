/*
 * Shows a loading layout while a game asset manager loads step by step, then builds the game
 * screen with its pause, over and pass screens and reports completion. Callers set the manager and
 * mode through setNeedLoadAsset and the level through setLoadLevel before the screen is shown.
 * Each render advances loading until progress reaches 1, then counts down wait_time; once it drops
 * below zero, the assets are parsed, createStage builds the screens and LOAD_SCREEN_FINISH goes to
 * the listener. The progress bar sprite grows with load progress.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.main.screen2.ZFQGameOverScreen;
import com.synovik.game.zuma.main.screen2.ZFQGamePassScreen;
import com.synovik.game.zuma.main.screen2.ZFQGamePauseScreen;
import com.synovik.game.zuma.main.screen2.ZFQGameScreen;

public class ZFQLoadScreen implements Screen {

	private SimpleAssetManager menuAssetManager;
	private SimpleAssetManager animationAssetManager;
	private SimpleAssetManager loadAssetManager;
	private BitmapFont font;
	private ZFQGameScreen gameScreen;
	private SpriteBatch batch;
	private Camera camera;
	private FastUiLayout uiLayout;
	private int levels = 1;
	private int progress = 0;
	/**
	 * Seconds to wait after loading reaches 100% before building the game; show sets it to 2,
	 * setLoadLevel to 1, and the finish step sets it far below zero.
	 */
	private float wait_time = 1.0f;
	private ZFQScreenListen listen;
	private ZFQGamePauseScreen pauseScreen;
	private ZFQGameOverScreen overScreen;
	private ZFQGamePassScreen passScreen;
	private String modeString;

	public static final String LOAD_SCREEN_FINISH = "load_finish";

	public ZFQLoadScreen(ZFQScreenListen listen, SimpleAssetManager assetManager, SimpleAssetManager animationAssetManager) {
		this.listen = listen;
		this.batch = new SpriteBatch();
		this.camera = CameraCenter.getInstance().getCamera480();
		uiLayout = new FastUiLayout("data/sc/lt/load_screen.lt", camera, assetManager);
		uiLayout.parse();
		this.menuAssetManager = assetManager;
		this.animationAssetManager = animationAssetManager;
	}

	public Screen getLastGameScreen() {
		return gameScreen;
	}

	/**
	 * 设置需要加载的gameScreen
	 * 
	 * @param assetManager
	 */
	public void setNeedLoadAsset(SimpleAssetManager menu, SimpleAssetManager assetManager, String mode) {
		// The manager from the previous load is disposed together with all animation pools before
		// the new one replaces it.
		if (loadAssetManager != null) {
			loadAssetManager.dispose();
			AnimationManager.allPoolDispose();
		}
		loadAssetManager = assetManager;
		modeString = mode;
	}

	public void setLoadLevel(int level) {
		this.levels = level;
		wait_time = 1.0f;
	}

	@Override
	public void render(float delta) {

		// Clamping delta to 0.025 makes a long frame count as one short step, so a 0.1 s stall
		// still only takes 0.025 s off wait_time.
		if (delta > 0.025f) {
			delta = 0.025f;
		}

		uiLayout.render(delta);

		// Loading is spread over frames: each update call loads a slice until getProgress reports
		// 1.
		if (loadAssetManager.getProgress() < 1) {
			loadAssetManager.update();
		} else {
			wait_time -= delta;
			if (wait_time < 0) {
				loadAssetManager.parse();
				hideAnimation();
				wait_time = -10000.0f;
			}
		}
		UiSprite spt = uiLayout.getSprites("progress2");
		// Bar height is 128 times progress, so half-loaded assets give a 64-unit bar and full
		// loading gives 128.
		spt.setSize(spt.getWidth(), 128 * loadAssetManager.getProgress());

	}

	/**
	 * Input is detached from the layout before the game is built, so taps cannot reach the load
	 * screen during the handover to the listener.
	 */
	public void hideAnimation() {
		Gdx.input.setInputProcessor(null);
		createStage();
		listen.ScreenClickEvent(LOAD_SCREEN_FINISH);
	}

	/**
	 * Any previous game screen is disposed first, and the ball pool is reset from the animation
	 * manager before the new game screen uses it. The pause, over and pass screens all share
	 * loadAssetManager and are wired back to the game screen.
	 */
	public void createStage() {
		if (gameScreen != null) {
			gameScreen.dispose();
			gameScreen = null;
		}
		ZFQRollEngine.resetBallPool(animationAssetManager);
		gameScreen = new ZFQGameScreen(listen, loadAssetManager, animationAssetManager, levels, 1, modeString);
		pauseScreen = new ZFQGamePauseScreen(loadAssetManager);

		overScreen = new ZFQGameOverScreen(gameScreen, loadAssetManager);
		overScreen.setMode(modeString);

		passScreen = new ZFQGamePassScreen(gameScreen, loadAssetManager);
		passScreen.setMode(modeString);

		pauseScreen.setListen(gameScreen);

		gameScreen.setScreen(overScreen, pauseScreen, passScreen);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Each show gives input to the layout, restarts the 2-second wait and snaps every sprite
		// back to its resting x.
		Gdx.input.setInputProcessor(uiLayout);
		wait_time = 2.0f;
		for (UiSprite s : uiLayout.getSprites()) {
			s.setX(s.getShouldX());
		}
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
		// The game screen is disposed here only if one was built; font is disposed only when set.
		if (gameScreen != null) {
			gameScreen.dispose();
		}
		batch.dispose();
		uiLayout.dispose();
		if (font != null) {
			font.dispose();
		}
	}
}
