/*
 * Mode-selection screen drawn from a FastUiLayout, holding a story and a challenge ZFQLevelScreen
 * built and laid out once. Clicking a layout sprite named "story" or "challenge" makes that level
 * screen active and runs the exit animation, whose completion calls show on it; render then draws
 * the active level screen under the layout. show runs the entry animation and gives input to the
 * layout only when it completes, so taps during the tween are dropped. The animations move layout
 * sprites grouped by id 0, 1 and 3.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class ZFQModeScreen implements Screen, UiSpriteListen {

	private SpriteBatch batch;
	private Camera camera;
	private ZFQScreenListen clickListen;

	private ZFQLevelScreen storyLevelScreen;
	private ZFQLevelScreen challengeLevelScreen;

	/**
	 * Null until the first mode is chosen; render skips it while null.
	 */
	private ZFQLevelScreen activityScreen;

	private Sprite backSprite;

	private FastUiLayout uiParse;

	public static final String MODE_SCREEN_BACK = "mode_back";
	public static final String MODE_SCREEN_LEVEL = "mode_level";
	public static final int MENU_ITEM_BEGIN = 1;

	public ZFQModeScreen(ZFQScreenListen listen, SimpleAssetManager assetManager) {
		this.batch = new SpriteBatch();
		camera = CameraCenter.getInstance().getCamera480();
		clickListen = listen;

		uiParse = new FastUiLayout("data/sc/lt/mode_screen.lt", camera, assetManager);
		uiParse.parse();
		uiParse.setListen(this);
		// Both level screens receive the same listener and asset manager and differ only by the
		// mode string.
		storyLevelScreen = new ZFQLevelScreen(listen, assetManager,"story");
		storyLevelScreen.layout();
		
		challengeLevelScreen = new ZFQLevelScreen(listen, assetManager,"challenge");
		challengeLevelScreen.layout();
	}

	@Override
	public void render(float delta) {

		// While F1 is held, back() is called on every frame and nothing is drawn.
		if (Gdx.input.isKeyPressed(Keys.F1)) {
			clickListen.back();
		} else {
			if (activityScreen != null) {
				activityScreen.render(delta);
			}
			uiParse.render(delta);
		}
	}

	public void layout() {
		uiParse.parse();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		showAnimationShow();
	}

	public void showAnimationHide() {
		// Input is cleared first so a second choice cannot start another animation mid-tween.
		Gdx.input.setInputProcessor(null);
		Timeline timeline = Timeline.createSequence();
		// The first id-0 sprite is hidden at once rather than animated.
		uiParse.getSpritesFromId(0).get(0).setHide();
		timeline.beginParallel();
		// Sprites with id 3 slide in parallel to their animation y over 0.5 s.
		for (final UiSprite mySprite : uiParse.getSpritesFromId(3)) {
			timeline.push(Tween.to(mySprite, 3, 0.5f).target(mySprite.getX(), mySprite.getAnimationY())
					.ease(Linear.INOUT));
			mySprite.setX(mySprite.getShouldX());
		}
		timeline.end();

		// Because the timeline is a sequence, this second parallel block starts only after the
		// id-3 block finishes; id-1 sprites then slide to their animation x.
		timeline.beginParallel();
		for (UiSprite mySprite : uiParse.getSpritesFromId(1)) {
			timeline.push(Tween.to(mySprite, 3, 0.5f).target(mySprite.getAnimationX(), mySprite.getY())
					.ease(Linear.INOUT));
			mySprite.setX(mySprite.getShouldX());
		}
		timeline.end();

		timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					
					// activityScreen is set by clickedJsonSprite before this animation starts, so
					// it is non-null when the timeline completes.
					activityScreen.show();
				}
			}
		});
	}

	public void showAnimationShow() {
		// Remaining tweens, such as an unfinished exit animation, are killed so they cannot fight
		// the entry tweens.
		uiParse.getTweenManager().killAll();
		Timeline timeline = Timeline.createParallel();

		// Id-1 sprites snap back to their resting x, undoing the exit slide.
		for (UiSprite mySprite : uiParse.getSpritesFromId(1)) {
			mySprite.setX(mySprite.getShouldX());
		}

		for (UiSprite mySprite : uiParse.getSpritesFromId(3)) {
			// Each id-3 sprite is placed at its animation y and eases back to its resting y over
			// 0.3 s with Quart.OUT.
			timeline.push(Tween.to(mySprite, 3, 0.3f).target(mySprite.getX(), mySprite.getShouldY()).ease(Quart.OUT));
			mySprite.setY(mySprite.getAnimationY());
		}

		timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					Gdx.input.setInputProcessor(uiParse);
				}
			}
		});
	}

	@Override
	public void hide() {

		ArrayList<UiSprite> uisprites;

		// On hide, id-0 sprites are parked at their animation y, which differs from where the
		// entry animation places the other groups.
		uisprites = uiParse.getSpritesFromId(0);

		for (UiSprite mySprite : uisprites) {
			mySprite.setY(mySprite.getAnimationY());
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		storyLevelScreen.dispose();
		challengeLevelScreen.dispose();
	}

	// Fast图层点击
	@Override
	public void clickedJsonSprite(UiSprite s) {
		// Sprites with any other name are ignored and leave activityScreen unchanged.
		if (s.getName().equals("story")) {
			activityScreen = storyLevelScreen;
			showAnimationHide();
			BirdZumaGame.SOUND_POOL.playSound(18);
		} else if (s.getName().equals("challenge")) {
			activityScreen = challengeLevelScreen;
			showAnimationHide();
			BirdZumaGame.SOUND_POOL.playSound(18);
		}
	}

	// Back按钮
	public void showBack() {

	}

	/**
	 * The level screen of the mode last chosen; the story screen before any choice.
	 */
	public Screen getLastModeScreen() {
		return activityScreen != null ? activityScreen : storyLevelScreen;
	}
}
