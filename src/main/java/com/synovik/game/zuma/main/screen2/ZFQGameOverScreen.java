/*
 * Shows the game-over panel: the layout comes from a parsed layout file, and the gold, score and
 * best numbers are drawn over it with the layout's batch. show turns input off and slides the
 * layout sprites in, giving input to the layout only when the animation timeline completes. Taps
 * on named sprites then go to the engine listener as level select, restart or next level.
 */
package com.synovik.game.zuma.main.screen2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class ZFQGameOverScreen implements Screen, UiSpriteListen {

	public static final String MENU_CLICK = "over_menu";

	public static final int MENU_ITEM_BEGIN = 1;

	private ZFQEngineListen clickListen;

	private FastUiLayout uiParse;

	private SpriteFont gold;

	private SpriteFont score;

	private SpriteFont best;

	boolean anifinish = false;
	/**
	 * Counts show calls on this instance; the resolver's showOver(0) runs from the third show
	 * onward.
	 */
	int times = 0;

	public ZFQGameOverScreen(ZFQEngineListen listen,
			SimpleAssetManager assetManager) {
		clickListen = listen;
		Camera camera = CameraCenter.getInstance().getCamera480();
		uiParse = new FastUiLayout("data/sc/lt/over_screen.lt", camera,
				assetManager);
		uiParse.parse();
		uiParse.setListen(this);
		int xx = 210;
		// All three numbers share x 210 and are left-aligned at their own heights.
		gold = assetManager.getSpriteFont("SMF", xx, 365, SpriteFont.FontShowType.LEFT);
		score = assetManager.getSpriteFont("SSF", xx, 440, SpriteFont.FontShowType.LEFT);
		best = assetManager.getSpriteFont("SSF", xx, 405, SpriteFont.FontShowType.LEFT);
	}

	@Override
	public void render(float delta) {
		// The layout draws first so the numbers land on top, inside a begin/end pair on the
		// layout's own batch.
		uiParse.render(delta);
		uiParse.getSpriteBatch().begin();
		gold.render(uiParse.getSpriteBatch());
		score.render(uiParse.getSpriteBatch());
		best.render(uiParse.getSpriteBatch());
		uiParse.getSpriteBatch().end();

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {

		if (BirdZumaGame.actionResolver != null) {
			times++;
			if (times >= 3)
				BirdZumaGame.actionResolver.showOver(0);
		}
		Gdx.input.setInputProcessor(null);

		anifinish = false;
		Timeline uiTimeline = Timeline.createSequence();
		uiTimeline.beginParallel();
		// slide the sprites in from the right to their layout positions
		ArrayList<UiSprite> sprites = uiParse.getSpritesFromId(0);
		for (UiSprite mySprite : sprites) {
			float desx = mySprite.getShouldX();
			uiTimeline.push(Tween.to(mySprite, 3, 0.8f)
					.target(desx, mySprite.getY()).ease(Elastic.OUT));
			// X is set after the tween is built but before the timeline starts, so each sprite
			// begins 600 pixels right of its target and springs back with the elastic ease.
			mySprite.setX(600 + desx);
		}
		uiTimeline.end();
		// A 0.1-second pause after the parallel slide delays the completion callback.
		uiTimeline.pushPause(0.1f);
		// Limiting triggers to COMPLETE makes the callback run only when the whole sequence ends.
		uiTimeline.setCallbackTriggers(TweenCallback.COMPLETE);
		uiTimeline.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				anifinish = true;
				Gdx.input.setInputProcessor(uiParse);
				if (BirdZumaGame.actionResolver != null) {
					BirdZumaGame.actionResolver.showOver(1);
				}

			}
		});
		uiTimeline.start(uiParse.getTweenManager());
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
	}

	/**
	 * Re-parses the layout file, rebuilding the sprites' positions from it.
	 */
	public void layout() {
		uiParse.parse();
	}

	@Override
	public void clickedJsonSprite(UiSprite sprite) {

		// Names that match none of these branches are ignored; back also calls the resolver's
		// hidePause when a resolver exists.
		if (sprite.getName().equals("back")) {
			clickListen.levelSelect();
			BirdZumaGame.SOUND_POOL.playSound(18);
			if (BirdZumaGame.actionResolver != null) {
				BirdZumaGame.actionResolver.hidePause();
			}

		} else if (sprite.getName().equals("restart1")) {
			clickListen.restart();
			BirdZumaGame.SOUND_POOL.playSound(18);
		} else if (sprite.getName().equals("next1")) {
			clickListen.levelNext();
			BirdZumaGame.SOUND_POOL.playSound(18);
		}
	}

	public void setFail() {
	}

	public void setMode(String modeString) {
	}

	public void setLevel(int levelNum) {

	}

}
