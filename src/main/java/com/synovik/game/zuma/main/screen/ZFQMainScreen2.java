/*
 * Builds the main menu as a scene2d stage on a 480x800 stretched viewport: a background table plus
 * image buttons. Adventure and help fade the stage out over 0.3 s and then send MAIN_SCREEN_HIDE
 * or HELP with clickid to the listener; challenge fades out and then calls challenge, which sends
 * MAIN_SCREEN_HIDE with id 1. Music and sound toggles write to Settings and then re-sync their
 * checked look, where checked means off. show fades the stage back in and hands it input only
 * after the fade ends.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.map.ZFQMapRender;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public class ZFQMainScreen2 implements Screen, UiSpriteListen {

	public ZFQScreenListen listen;

	private Stage stage;
	private Camera camera;

	Image fadeImage;

	public static final int MENU_ITEM_BEGIN = 1;

	public static final String MAIN_SCREEN_HIDE = "main_hide";

	public static final String HELP = "help";

	private float time = 0.4f;
	/**
	 * Not reassigned in this class, so adventure and help report id 0, while challenge passes 1
	 * explicitly.
	 */
	private int clickid = 0;

	boolean init = true;

	public ZFQMainScreen2(ZFQScreenListen l, SimpleAssetManager assetManager) {

		listen = l;
		// StretchViewport maps the 480x800 layout onto any window size, so button positions below
		// stay in these units.
		stage = new Stage(new StretchViewport(480f, 800f));
		this.camera = CameraCenter.getInstance().getCamera480();
		camera.update();

		// Input goes to the stage at construction, so the menu responds even before the first
		// show.
		Gdx.input.setInputProcessor(stage);

		init(assetManager);
	}

	public void init(final SimpleAssetManager assetManager) {
		Table mainTable = new Table();
		mainTable.setPosition(0, 0);
		mainTable.setSize(480, 800);
		mainTable.setBackground(new SpriteDrawable(assetManager.createSprite("sprite", "Main")));

		Image noadButton = new Image(assetManager.createSprite("Menu", "noad1"));
		noadButton.setOrigin(noadButton.getWidth() / 2.0f, noadButton.getHeight() / 2.0f);
		noadButton.setBounds(410.0f, 620.0f, 60.0f, 166.0f);
		// The origin is set again after setBounds: 30,83 is the centre of the 60x166 bounds, so
		// scaling or rotating pivots on the middle.
		noadButton.setOrigin(30, 83);
		noadButton.addListener(new ZFQAutoClick() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// actionResolver may be null, so the call is guarded; the click sound plays either
				// way.
				if (BirdZumaGame.actionResolver != null) {
					BirdZumaGame.actionResolver.noAd();
				}

				BirdZumaGame.SOUND_POOL.playSound(18);
			}
		});

		Image adventureButton = new Image(assetManager.createSprite("Menu", "adventure"));
		adventureButton.setOrigin(adventureButton.getWidth() / 2.0f, adventureButton.getHeight() / 2.0f);
		adventureButton.setBounds(170.0f, 90.0f, 84.0f, 142.0f);
		// 42,71 is the centre of the 84x142 bounds set above.
		adventureButton.setOrigin(42, 71);
		adventureButton.addListener(new ZFQAutoClick() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The event is sent only after the fade-out completes, so the listener switches
				// screens once the menu is invisible.
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
					@Override
					public void run() {
						listen.ScreenClickIdEvent(MAIN_SCREEN_HIDE, clickid);
						BirdZumaGame.SOUND_POOL.playSound(18);
					}
				})));
			}
		});

		Image challengeButton = new Image(assetManager.createSprite("Menu", "challenge"));
		challengeButton.setOrigin(challengeButton.getWidth() / 2.0f, challengeButton.getHeight() / 2.0f);
		challengeButton.setPosition(89.0f, 79.0f);
		challengeButton.addListener(new ZFQAutoClick() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
					@Override
					public void run() {
						challenge();
					}
				})));
			}
		});

		Image moreButton = new Image(assetManager.createSprite("Menu", "more"));
		moreButton.setOrigin(moreButton.getWidth() / 2.0f, moreButton.getHeight() / 2.0f);
		moreButton.setPosition(12.0f, 92.0f);
		moreButton.addListener(new ZFQAutoClick() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (BirdZumaGame.actionResolver != null) {
					BirdZumaGame.actionResolver.showMore();
				}
			}
		});

		// Drawables are up, down and checked; "music1" serves both pressed and checked, so a
		// checked button shows the muted image.
		musicButton = new ImageButton(

				new SpriteDrawable(assetManager.createSprite("Menu", "music")),

				new SpriteDrawable(assetManager.createSprite("Menu", "music1")),

				new SpriteDrawable(assetManager.createSprite("Menu", "music1"))

				);

		musicButton.setPosition(35, 615);

		musicButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The stored state is the inverse of the checked flag, then musicupdate sets the
				// flag again from Settings so the button always matches what was saved.
				Settings.inst().setMusicState(!musicButton.isChecked());
				musicupdate();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
		});

		soundButton = new ImageButton(

				new SpriteDrawable(assetManager.createSprite("Menu", "sound")),

				new SpriteDrawable(assetManager.createSprite("Menu", "sound1")),

				new SpriteDrawable(assetManager.createSprite("Menu", "sound1"))

				);

		soundButton.setPosition(40, 714);
		soundButton.setOrigin(42, 71);

		soundButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				Settings.inst().setSoundState(!soundButton.isChecked());
				soundupdate();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
		});

		Image help = new Image(assetManager.createSprite("Menu", "help"));
		help.setPosition(50.0f, 512.0f);
		help.setOrigin(help.getWidth() / 2.0f, help.getHeight() / 2.0f);
		help.addListener(new ZFQAutoClick() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
					@Override
					public void run() {
						listen.ScreenClickIdEvent(HELP, clickid);
						BirdZumaGame.SOUND_POOL.playSound(18);
					}
				})));
			}
		});

		stage.addActor(mainTable);
		// The no-ad button is only added when ZFQMapRender.render_right is true; it is still
		// created and wired either way.
		if (ZFQMapRender.render_right) {
			stage.addActor(noadButton);
		}
		stage.addActor(adventureButton);
		stage.addActor(challengeButton);
		stage.addActor(moreButton);
		stage.addActor(musicButton);
		stage.addActor(soundButton);
		stage.addActor(help);
	}

	@Override
	public void render(float delta) {

		// act() with no argument uses libGDX's frame delta, which drives the fade actions queued
		// by the buttons and by show.
		stage.act();
		stage.draw();

	}

	private ImageButton musicButton;
	private ImageButton soundButton;

	/**
	 * Checked means muted: sound on clears the flag, sound off sets it.
	 */
	void soundupdate() {
		if (Settings.inst().soundOpen()) {
			soundButton.setChecked(false);
		} else {
			soundButton.setChecked(true);
		}
	}

	void musicupdate() {
		if (Settings.inst().musicOpen()) {
			musicButton.setChecked(false);
		} else {
			musicButton.setChecked(true);
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		if (init) {
			init = false;
		}

		// After a button's fade-out the stage alpha is zero, so each show fades it back to full
		// before giving it input.
		stage.addAction(Actions.sequence(Actions.fadeIn(0.3f), Actions.run(new Runnable() {
			@Override
			public void run() {
				Gdx.input.setInputProcessor(stage);
			}
		})));

		// Syncing here picks up changes to Settings made while another screen was showing.
		musicupdate();
		soundupdate();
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
		stage.dispose();
	}

	public void layout() {

	}

	// 冒险
	public void adventure() {
	}

	// 挑战
	public void challenge() {
		int[] data = Settings.inst().getLevelData("adventure");
		if (data != null && data[67] > 1 || BirdZumaGame.actionResolver != null) {
		}
		// Id 1 here lets the listener tell the challenge path from adventure, which sends clickid.
		listen.ScreenClickIdEvent(MAIN_SCREEN_HIDE, 1);
		BirdZumaGame.SOUND_POOL.playSound(18);
	}

	public void more() {
	}

	@Override
	public void clickedJsonSprite(UiSprite s) {
	}

	public void showBack(boolean show) {

	}

	public void initAnimation() {
	}
}
