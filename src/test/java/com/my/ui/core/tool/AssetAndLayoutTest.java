/*
 * Covers asset lookup from a level's .cfg, the StageLoad listener, the pause layout's click
 * routing, a delayed animation message, layout text macros and table scrolling. Lookups that must
 * fail are expected to throw GdxRuntimeException, through fails. The level tests open a screen
 * with toLevel and read its private managers and layouts by reflection.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Pool;
import com.evnetia.revengebird.GameTestBase;
import com.my.ui.core.tool.animation.AnimationManagerEx;
import com.my.ui.core.tool.miniui.XmlVariable;
import com.my.ui.core.tool.ui.ScrollTable;
import com.synovik.game.zuma.lib.map.ZFQMapRender;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.screen2.ZFQGameScreen;

/** Loading a .cfg and finding its assets by name; the layout files and the clicks they route. */
public class AssetAndLayoutTest extends GameTestBase {
	/**
	 * Passes only when the lookup throws GdxRuntimeException. A normal return fails with "found",
	 * and any other exception escapes and fails the test.
	 */
	static void fails(Runnable lookup) {
		try {
			lookup.run();
			fail("found");
		} catch (GdxRuntimeException expected) {
		}
	}

	@Test
	public void stageCfgServesItsAssetsByNameWithinTheLevelWindow() throws Exception {
		ZFQGameScreen screen = toLevel(1, 3);
		assertEquals(3, (int) field(screen, "levelNum"));
		assertEquals(30, (int) field(screen, "sumLevel"));
		assertEquals("stage1", field(screen, "mode"));

		SimpleAssetManager stage = field(screen, "assetManager");
		Sprite resume = stage.createSprite("Pause", "resume");
		// The "resume" sprite of the "Pause" atlas is 220 wide.
		assertEquals(220, resume.getWidth(), 0);
		assertNotNull(stage.getDrawable("BackBlack"));
		assertNotNull(stage.getSpriteFont("SSF"));
		assertNotNull(stage.getFont("bb"));
		SimpleAssetManager effect = field(screen, "animationAssetManager");
		Animation<Sprite> blast = effect.getAnimation("BlastAnimation");
		assertEquals(3, blast.getKeyFrames().length);
		// The blast plays its 3 frames once, at 0.08 s each.
		assertEquals(0.08f, blast.getFrameDuration(), 1e-6);
		assertEquals(Animation.PlayMode.NORMAL, blast.getPlayMode());

		// Level 3 loads the "@N" entries 2 .. 2 + LOAD_SIZE - 1: maps 3 .. 2 + LOAD_SIZE.
		assertNotNull(stage.getDrawable("map3"));
		// For example, if LOAD_SIZE were 5, maps 3 to 7 would be loaded, and map2 and map8 would
		// throw.
		assertNotNull(stage.getDrawable("map" + (2 + BirdZumaGame.LOAD_SIZE)));
		fails(() -> stage.getDrawable("map2"));
		fails(() -> stage.getDrawable("map" + (3 + BirdZumaGame.LOAD_SIZE)));
		// The stage manager holds no "Effect" atlas; asking it throws rather than returning null.
		fails(() -> stage.getTextureAtlas("Effect"));
		fails(() -> stage.createSprite("Pause", "nothing"));
		fails(() -> effect.getAnimation("nothing"));
	}

	@Test
	public void stageLoadTellsItsListenerOnceWithItsParameters() {
		StageLoad load = new StageLoad();
		load.registerLocal(new SimpleAssetManager("load", "data/splash_screen.cfg"));
		load.setP1(3);
		load.setP2(30);
		load.setObj("stage1");
		StageLoad[] told = new StageLoad[2];
		// The first call writes told[0] and any later call writes told[1], so a second
		// notification would show up there.
		load.setListen(l -> told[told[0] == null ? 0 : 1] = l);
		// Updates up to 500 times until the listener is told; the two extra updates then check
		// that it is not told again.
		for (int i = 0; i < 500 && told[0] == null; i++) {
			load.update(0);
		}
		load.update(0);
		load.update(0);
		assertSame(load, told[0]);
		assertNull(told[1]);
		assertEquals(3, load.getP1());
		assertEquals(30, load.getP2());
		assertEquals("stage1", load.getObj());
		assertNotNull(((SimpleAssetManager) load.getLocalAsset("load")).createSprite("Splash", "pro1"));
		// After markClear, the local asset registered as "load" is gone.
		load.markClear();
		assertNull(load.getLocalAsset("load"));
	}

	@Test
	public void pauseLayoutRoutesClicksOnlyToShownClickableSprites() throws Exception {
		ZFQGameScreen screen = toLevel(1, 1);
		FastUiLayout map = ((ZFQMapRender) field(screen, "mapRender")).getLayout();
		assertEquals(0 + ZFQMapRender.Y_OFFSET, map.getSprites("map").getY(), 0);

		FastUiLayout ui = field(field(screen, "pauseScreen"), "uiParse");
		// Six sprites in the pause layout share id 1.
		assertEquals(6, ui.getSpritesFromId(1).size());
		assertNull(ui.getSprites("nothing"));
		UiSprite music = ui.getSprites("music");
		UiSprite resume = ui.getSprites("resume");
		assertEquals(540, resume.getShouldY(), 0);

		tapSprite(field(screen, "pauseSprite"));
		// Tapping the pause sprite opens the pause menu; the taps that follow reach the layout
		// only once it is the input processor.
		frameUntil("pause menu takes input", 200, () -> Gdx.input.getInputProcessor() == ui);

		tapSprite(music);
		// A checked music sprite means music is off; a second tap turns it back on.
		assertTrue(music.isChecked());
		assertFalse(Settings.inst().musicOpen());
		tapSprite(music);
		assertFalse(music.isChecked());
		assertTrue(Settings.inst().musicOpen());

		tap(240, 330);
		// A hidden sprite ignores taps, so the state stays "pause"; once shown, the same tap
		// resumes play.
		resume.setHide();
		tapSprite(resume);
		assertEquals("pause", field(screen, "gs").toString());
		resume.setShow();
		tapSprite(resume);
		assertEquals("gaming", field(screen, "gs").toString());
	}

	@Test
	public void delayedFinishMessageCarriesItsPooledAnimationUnchanged() {
		Pool<BaseAnimation> pool = new Pool<BaseAnimation>() {
			@Override
			protected BaseAnimation newObject() {
				return new SimpleAnimation(null);
			}
		};
		BaseAnimation a = pool.obtain();
		a.pool = pool;
		a.msgId = 7;
		a.msgDelay = 1;
		int[] got = { -1 };
		// Records the msgId of the animation carried as extraInfo; the handler reports handled
		// when that id is positive.
		a.agentTarget = msg -> (got[0] = ((BaseAnimation) msg.extraInfo).msgId) > 0;
		a.setFinish(true);
		AnimationManagerEx.inst().addSimpleAnimation(a).update(0);
		// Moving the timepiece 2 s on passes the 1 s delay, so the dispatcher's update delivers
		// the message.
		GdxAI.getTimepiece().update(2);
		Settings.messageDispatcher.update();
		assertEquals(7, got[0]);
	}

	@Test
	public void everyMacroOfALayoutTextIsReplaced() {
		XmlVariable vars = new XmlVariable();
		vars.addVar("a", 1);
		vars.addVar("bb", 20);
		// A macro may be an expression: {a+bb} gives 1 + 20 = 21.
		assertEquals("1 and 20\n21", vars.parseString("{a} and {bb}\n{a+bb}"));
	}

	@Test
	public void aTallTableScrollsUpToItsEnd() {
		Table table = new Table();
		table.setHeight(1500);
		// A table 1500 high in an 800 view moves to y -100 for 100. For 1000 it stops at -(1500 -
		// 800) = -700.
		ScrollTable.moveY(table, 100, 800);
		assertEquals(-100, table.getY(), 0);
		ScrollTable.moveY(table, 1000, 800);
		assertEquals(-700, table.getY(), 0);
	}

	private void tapSprite(Sprite s) {
		// Taps the sprite's centre.
		tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
	}
}
