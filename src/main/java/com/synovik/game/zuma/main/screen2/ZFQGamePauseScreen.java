/*
 * Pause menu built from the layout file data/sc/lt/pause_screen.lt by a FastUiLayout, which draws
 * it and receives input; this class listens for its sprite clicks. show drops every sprite with id
 * MENU_ITEM_BEGIN in from above in one parallel tween and keeps input off until the tween
 * completes. Then it syncs the sound and music toggles with Settings. Clicks on sprites named
 * resume, restart or menu go to the ZFQEngineListen set through setListen, which must be set
 * before any click.
 */
package com.synovik.game.zuma.main.screen2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class ZFQGamePauseScreen implements Screen, UiSpriteListen {

	public static final int MENU_ITEM_BEGIN = 1;

	public static final String MENU_CLICK = "over_menu";

	private ZFQEngineListen listen;

	private Camera camera = CameraCenter.getInstance().getCamera480();

	private FastUiLayout uiParse;

	public ZFQGamePauseScreen(SimpleAssetManager assetManager) {

		uiParse = new FastUiLayout("data/sc/lt/pause_screen.lt", camera,
				assetManager);
		uiParse.parse();
		uiParse.setListen(this);

	}

	public void setListen(ZFQEngineListen l) {
		listen = l;
	}

	@Override
	public void render(float delta) {
		uiParse.render(delta);
	}

	@Override
	public void resize(int width, int height) {

	}

	public void animationHide() {
	}

	int i = 0;
	int times = 0;

	/**
	 * Checked and hidden means off; this keeps the toggle sprite matching the stored sound
	 * setting.
	 */
	private void soundupdate() {
		if (!Settings.inst().soundOpen()) {
			uiParse.getSprites("sound").setChecked(true);
			uiParse.getSprites("sound").setHide();
		} else {
			uiParse.getSprites("sound").setChecked(false);
			uiParse.getSprites("sound").setShow();
		}
	}

	private void musicupdate() {
		if (!Settings.inst().musicOpen()) {
			uiParse.getSprites("music").setChecked(true);
			uiParse.getSprites("music").setHide();
		} else {
			uiParse.getSprites("music").setChecked(false);
			uiParse.getSprites("music").setShow();
		}

	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(null);
		if (BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.showPause(0);
		}
		// Stops tweens from an earlier show so they don't fight the new drop-in.
		uiParse.getTweenManager().killAll();
		ArrayList<UiSprite> sprites = uiParse.getSpritesFromId(MENU_ITEM_BEGIN);
		Timeline timeline = Timeline.createParallel();
		// drop every menu item in from 600 units above its target position
		for (UiSprite mySprite : sprites) {
			float desy = mySprite.getShouldY();
			timeline.push(Tween.to(mySprite.getShowSprite(),
					3, 0.3f).target(
					mySprite.getX(), desy).ease(Sine.OUT));
			// Moving the sprite up after the tween is built works because a tween reads its start
			// values only when it starts.
			mySprite.getShowSprite().setY(600 + desy);
		}
		// input is enabled once the animation has completed
		timeline.start(uiParse.getTweenManager()).setCallbackTriggers(
				TweenCallback.COMPLETE).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Until here input was null, so no item can be clicked while it is still moving.
				Gdx.input.setInputProcessor(uiParse);
				ZFQGamePauseScreen.this.soundupdate();
				ZFQGamePauseScreen.this.musicupdate();
				if (BirdZumaGame.actionResolver != null) {
					BirdZumaGame.actionResolver.showPause(1);
				}
			}
		});
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	/**
	 * Parses the layout file again.
	 */
	public void layout() {

		uiParse.parse();
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		if (sprite.getName().equals("resume")) {
			listen.contine();
			BirdZumaGame.SOUND_POOL.playSound(18);
		} else if (sprite.getName().equals("restart")) {
			listen.restart();
			BirdZumaGame.SOUND_POOL.playSound(18);
		} else if (sprite.getName().equals("menu")) {
			listen.levelSelect();
			BirdZumaGame.SOUND_POOL.playSound(18);
			if (BirdZumaGame.actionResolver != null) {
				BirdZumaGame.actionResolver.hidePause();
			}
		} else if (sprite.getName().equals("music")) {
			// The sprite's shown state after the click becomes the new music state; musicupdate
			// then syncs the sprite back to Settings.
			Settings.inst().setMusicState(uiParse.getSprites("music").isShow());
			if (!Settings.inst().musicOpen()) {
				// Turning music off also stops the running music loop at once.
				BirdZumaGame.SOUND_POOL.stopMusicLoop(0);
			}
			musicupdate();

			BirdZumaGame.SOUND_POOL.playSound(18);
		} else if (sprite.getName().equals("sound")) {
			Settings.inst().setSoundState(uiParse.getSprites("sound").isShow());
			soundupdate();
			BirdZumaGame.SOUND_POOL.playSound(18);
		}
	}
}
