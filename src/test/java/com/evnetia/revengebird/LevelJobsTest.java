/*
 * Plays level 1 of stage 1 through GameTestBase's frame and tap helpers and checks in-level
 * behaviour: shots joining the chain, swapping, bursts and combos, frog and gold power-ups, level
 * reload, Back, backgrounding and the pause menu. Each test first calls play(), which reads the
 * bridge, frog and engine by reflection and waits for the chain to roll. The main measure is
 * shotBalance(): it rises by one for each shot that joins the chain and falls for each ball that
 * bursts, while balls the rail feeds in cancel out. Tests set colours by putting pool balls into
 * the frog's slots or by repainting chain balls with changeToBall before a shot.
 */
package com.evnetia.revengebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleCircleAnimation;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine.EngineStateEx;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.prop.ZFQPropYield;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;
import com.synovik.game.zuma.main.screen2.MagicSprite;
import com.synovik.game.zuma.main.screen2.ModeScreen;
import com.synovik.game.zuma.main.screen2.ZFQGameScreen;
import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;

/** Jobs inside a level (stage 1, level 1: one rail, three colours): shooting, matching, power-ups, pause. */
public class LevelJobsTest extends GameTestBase {
	private ZFQGameScreen level;
	private ZFQEngineBridge bridge;
	private ZFQFrog frog;
	private ZFQRollEngine engine;

	/** Level 1 of stage 1, once its chain rolls. */
	private void play() {
		level = toLevel(1, 1);
		bridge = field(level, "bridge");
		frog = field(level, "frog");
		engine = bridge.getFirstEngine();
		// The tests act only once the bridge reports NormalState, after the chain has finished
		// entering.
		frameUntil("chain rolling", 500, () -> bridge.getEngineState() == EngineStateEx.NormalState);
	}

	/** The frog's loaded (0) and next (1) balls. */
	private List<ZFQBall> frogBalls() {
		return field(frog, "bulletBall");
	}

	private LinkedList<ZFQBall> chain() {
		return engine.getAllBall();
	}

	/** Balls on the rail that were not fed out by the rail: shots in, minus balls burst. */
	private int shotBalance() {
		// Example: 40 balls on the rail with 38 fed out gives 2. One shot that joins makes it 3,
		// and a burst of three then brings it to 0.
		return engine.getBallsNumber() - engine.getEngineParam().getOutBall();
	}

	/** Aims at and fires towards the point between two chain balls. */
	private void shootBetween(ZFQBall a, ZFQBall b) {
		// The tap lands on the midpoint between the two ball centres, in design coordinates.
		tap((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
	}

	/** Index of a ball on the left of the loop (seen head-on from the frog) with n touching balls after it. */
	private int leftRun(int n) {
		LinkedList<ZFQBall> balls = chain();
		for (int i = 0; i + n < balls.size(); i++) {
			// The start ball must be on the rail (POS above 0), left of x 110 and below y 640.
			// Each of the n balls after it must also be left of 110 and touch the ball before it
			// with no obvious gap, so a shot lands inside a closed run. The bound i + n < size
			// keeps k + 1 in range.
			boolean ok = balls.get(i).getPOS() > 0 && balls.get(i).getX() < 110 && balls.get(i).getY() < 640;
			for (int k = i; ok && k < i + n; k++) {
				ok = balls.get(k + 1).notHaveObviousGap(balls.get(k)) && balls.get(k + 1).getX() < 110;
			}
			if (ok) {
				return i;
			}
		}
		throw new AssertionError("no run of " + n + " on the left");
	}

	@Test
	public void shotBallJoinsTheChainAndTheFrogReloads() {
		play();
		// Waits until the chain's last ball has come round below y 450, so that leftRun can find a
		// run on the left.
		frameUntil("chain on the left", 500, () -> chain().getLast().getY() < 450);
		// A fresh pool ball replaces the loaded one, so the shot can be recognised by reference
		// when it reaches the chain.
		frogBalls().set(0, ZFQRollEngine.getBallFromPool(5));
		ZFQBall shot = frogBalls().get(0);
		int balance = shotBalance();
		int i = leftRun(1);
		shootBetween(chain().get(i), chain().get(i + 1));
		assertSame(shot, frog.getShootedBall());
		// The shot counts as joined once it is in the chain list and its position is no longer
		// locked.
		frameUntil("shot joined", 150, () -> chain().contains(shot) && !shot.positionIsLock());
		assertEquals(balance + 1, shotBalance());
		// After the shot the frog has no ball in flight and its nextBall flag is set. The tap at
		// (60, 500) then shows that it can fire again.
		assertTrue(frog.getShootedBall() == null && (Boolean) field(frog, "nextBall"));
		tap(60, 500);
		assertNotNull("frog shoots again", frog.getShootedBall());
	}

	@Test
	public void swapInTheFrogsCircle() {
		play();
		// A swap of two equal colours could not be seen, so the next ball is changed to another of
		// the three colours with (id + 1) % 3.
		if (frogBalls().get(0).getId() == frogBalls().get(1).getId()) {
			frogBalls().set(1, ZFQRollEngine.getBallFromPool((frogBalls().get(0).getId() + 1) % 3));
		}
		ZFQBall loaded = frogBalls().get(0), next = frogBalls().get(1);
		// A tap on the frog's own centre swaps the two balls instead of shooting.
		tap(frog.getX(), frog.getY());
		assertSame(next, frogBalls().get(0));
		assertSame(loaded, frogBalls().get(1));
		assertTrue("no shot", frog.getShootedBall() == null);
	}

	@Test
	public void threeOfAColourBurstAndScore() {
		play();
		frameUntil("chain on the left", 500, () -> chain().getLast().getY() < 450);
		int i = leftRun(1);
		ZFQBall a = chain().get(i), b = chain().get(i + 1);
		// b is repainted to match a, and the frog is loaded with the same colour, so the shot
		// between them makes three in a row.
		b.changeToBall(a);
		frogBalls().set(0, ZFQRollEngine.getBallFromPool(a.getId()));
		int balance = shotBalance();
		shootBetween(a, b);
		// One ball is added and three burst, so the balance drops by at least 2.
		frameUntil("burst", 150, () -> shotBalance() <= balance - 2);
		int score = ZFQGameStatistics.getSumScore();
		// The burst scores at least 60. A direct call to rewardScore(30, ...) must then add
		// exactly 30, once.
		assertTrue(score >= 60);
		((ZFQBallBlastTrigger) field(level, "ballTrigger")).rewardScore(30, 240, 400);
		assertEquals("a reward counts once", score + 30, ZFQGameStatistics.getSumScore());
	}

	@Test
	public void closingGapBurstsAsACombo() {
		play();
		frameUntil("chain on the left", 500, () -> chain().getLast().getY() < 400);
		int i = leftRun(4);
		ZFQBall c = chain().get(i), d = chain().get(i + 2);
		// The five balls from i become c, c, o, o, c, where o is the next colour. Shooting o
		// between i + 2 and i + 3 bursts three o's, which closes the gap so that the three c's
		// meet and burst too.
		int other = (c.getId() + 1) % 3;
		for (int k = 0; k < 5; k++) {
			chain().get(i + k).changeToBall(k == 2 || k == 3 ? ZFQRollEngine.getBallFromPool(other) : c);
		}
		int balance = shotBalance();
		frogBalls().set(0, ZFQRollEngine.getBallFromPool(other));
		shootBetween(d, chain().get(i + 3));
		// A one-element array lets the lambda record the result. A combo is seen when any
		// animation in AnimationManager instance 4 has depth above 0.
		boolean[] combo = { false };
		frameUntil("combo burst", 300, () -> {
			for (BaseAnimation blast : AnimationManager.insts(4).getAnimations()) {
				combo[0] |= blast.depth > 0;
			}
			return combo[0];
		});
		// Six balls burst (three o, three c) and one was added, so the balance drops by at least
		// 5.
		assertTrue(shotBalance() <= balance - 5);
	}

	private String frogState() {
		return field(frog, "frogState").toString();
	}

	/** Shoots the loaded ball straight down, away from the chain, and waits for it to leave. */
	private void shootAway() {
		// Aiming at y 2, below the frog, sends the ball away from the chain, so no match changes
		// the chain.
		tap(frog.getX(), 2);
		frameUntil("shot gone", 200, () -> frog.getShootedBall() == null);
	}

	@Test
	public void frogPowerUpsLastTheirShotsThenTheFrogIsNormal() {
		play();
		frog.changeToLightingBall();
		// Lightning lasts one shot and arrows last five, each loaded ball being an arrow ball;
		// after that the frog is back in normalState.
		shootAway();
		assertEquals("normalState", frogState());
		frog.changeToArrow();
		for (int i = 1; i <= 5; i++) {
			assertTrue("arrow " + i, frogBalls().get(0).isArrowBall());
			shootAway();
		}
		assertEquals("normalState", frogState());
		frog.changeToBomb();
		// One frame lets the bomb change take effect before the tap fires it.
		frame();
		tap(frog.getX(), 2);
		frameUntil("lightning over", 200, () -> frogState().equals("normalState"));
	}

	@Test
	public void reloadingALevelDisposesTheOldOneAndTheNewOneIsShownAgain() {
		play();
		// Loads level 11 of stage1 while level 1 is still running.
		game.reloadStage("stage1", 11, 30);
		frameUntil("next level screen", 1000, () -> screen() instanceof ZFQGameScreen && screen() != level);
		// The old screen's map renderer must have emptied its rails list.
		assertTrue("old map disposed", ((List<?>) field(field(level, "mapRender"), "rails")).isEmpty());
		Object next = screen();
		// ScreenClickEventId(1) followed by one frame must leave the new level screen in place.
		game.ScreenClickEventId(1);
		frame();
		assertSame(next, screen());
	}

	@Test
	public void chainAdvancesAndIsFed() {
		play();
		// Over two seconds the tail's POS must rise, showing the chain moves, and outBall must
		// rise, showing the rail feeds new balls.
		int tail = chain().getLast().getPOS(), fed = engine.getEngineParam().getOutBall();
		frames(2);
		assertTrue(chain().getLast().getPOS() > tail);
		assertTrue(engine.getEngineParam().getOutBall() > fed);
	}

	@Test
	public void shotThroughASlowMarkerSlowsTheChain() {
		int[] shop = new int[12];
		shop[2] = 1000; // the slow power-up wins every roll
		ZFQPropYield.updateProp(shop);
		try {
			play();
			SimpleCircleAnimation[] marker = { null };
			// Markers live in AnimationManager instance 8. A marker is chosen once the segment
			// from the frog to it passes more than 80 units from every chain ball, so a shot can
			// reach it.
			frameUntil("a slow marker in the clear", 1000, () -> {
				for (BaseAnimation a : AnimationManager.insts(8).getAnimations()) {
					Circle m = ((SimpleCircleAnimation) a).getCircle();
					boolean clear = true;
					for (ZFQBall b : chain()) {
						clear &= Intersector.distanceSegmentPoint(frog.getX(), frog.getY(), m.x, m.y, b.getX(), b.getY()) > 80;
					}
					if (clear) {
						marker[0] = (SimpleCircleAnimation) a;
					}
				}
				return marker[0] != null;
			});
			assertEquals("MagicSlow", marker[0].getName());
			tap(marker[0].getCircle().x, marker[0].getCircle().y);
			// Hitting the marker must put the bridge into SlowState within 100 frames.
			frameUntil("slow chain", 100, () -> bridge.getEngineState() == EngineStateEx.SlowState);
		} finally {
			// Resetting to all zeros in finally keeps the forced slow roll from leaking into later
			// tests, even when this one fails.
			ZFQPropYield.updateProp(new int[12]);
		}
	}

	private void tapHud(MagicSprite button) {
		Rectangle r = button.getBoundingRectangle();
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	@Test
	public void goldPowerUpsSpendGoldAndClearBalls() {
		play();
		// Adding the difference sets the total to exactly 5000, whatever it was before.
		Settings.inst().addGold(5000 - Settings.inst().getSumGold());
		MagicSprite fire = field(level, "back"), light = field(level, "stop"), sun = field(level, "slow");
		tapHud(fire);
		// The HUD buttons start disabled, so the first tap on fire spends nothing.
		assertEquals("locked at the start", 5000, Settings.inst().getSumGold());
		frameUntil("unlocked", 300, () -> !fire.isDisabled() && !light.isDisabled() && !sun.isDisabled());
		int balance = shotBalance();
		tapHud(fire);
		// From the expected totals, fire costs 1000, light 1200 and sun 1500 (5000, 4000, 2800,
		// 1300). All three are disabled again after use.
		assertEquals(4000, Settings.inst().getSumGold());
		tapHud(light);
		assertEquals(2800, Settings.inst().getSumGold());
		tapHud(sun);
		assertEquals(1300, Settings.inst().getSumGold());
		assertTrue(fire.isDisabled() && light.isDisabled() && sun.isDisabled());
		// Balls removed by the power-ups push the balance below its value from before they were
		// used.
		frameUntil("balls cleared", 200, () -> shotBalance() < balance);
	}

	private String state() {
		// The string form of the screen's gs field, such as "pause" or "gaming".
		return String.valueOf((Object) field(level, "gs"));
	}

	@Test
	public void backPausesTheLevel() {
		play();
		// Back alone pauses the level: the state becomes pause and the tail's POS stays the same
		// over a second of frames.
		activity.onBackPressed();
		assertEquals("pause", state());
		int tail = chain().getLast().getPOS();
		frames(1);
		assertEquals("chain frozen", tail, chain().getLast().getPOS());
	}

	private static boolean pausedLogged() {
		// A pause on the GL thread shows up as the "paused" line AndroidGraphics logs.
		return ShadowLog.getLogsForTag("AndroidGraphics").stream().anyMatch(l -> l.msg.equals("paused"));
	}

	@Test
	public void backgroundPausesAndStopsMusicAndComingBackResumesIt() throws InterruptedException {
		play();
		assertTrue(musicPlaying(0));
		controller.pause();
		// libGDX hands the pause to its GL thread (GLSurfaceView's own, running under Robolectric too).
		for (int i = 0; i < 200 && !pausedLogged(); i++) {
			Thread.sleep(10);
		}
		assertEquals("pause", state());
		assertFalse(musicPlaying(0));
		controller.resume();
		frame();
		assertTrue(musicPlaying(0));
		// After resume the music plays again, but the level stays paused behind its menu.
		assertEquals("behind the pause menu", "pause", state());
	}

	/** Taps a pause-menu item once the menu has dropped in. */
	private void tapMenu(String item) {
		FastUiLayout menu = field(field(level, "pauseScreen"), "uiParse");
		// The menu is in place once its layout has become Gdx's input processor.
		frameUntil("menu in place", 50, () -> Gdx.input.getInputProcessor() == menu);
		Rectangle r = menu.getSprites(item).getShowSprite().getBoundingRectangle();
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	private void tapPause() {
		Rectangle r = ((UiSprite) field(level, "pauseSprite")).getBoundingRectangle();
		tap(r.x + r.width / 2, r.y + r.height / 2);
		assertEquals("pause", state());
	}

	@Test
	public void pauseMenuResumesAndRestarts() {
		play();
		tapPause();
		tapMenu("resume");
		assertEquals("gaming", state());
		int tail = chain().getLast().getPOS();
		frames(1);
		assertTrue("chain rolls again", chain().getLast().getPOS() > tail);
		tapPause();
		tapMenu("restart");
		assertEquals("gaming", state());
		// After a restart the engine is back in TitleState with only its initial balls, all of
		// them fed out, so outBall and the ball count both equal initBall.
		assertEquals(EngineStateEx.TitleState, bridge.getEngineState());
		assertEquals(engine.getEngineParam().getInitBall(), engine.getEngineParam().getOutBall());
		assertEquals(engine.getEngineParam().getInitBall(), engine.getBallsNumber());
	}

	@Test
	public void pauseMenuSwitchesAreSavedAndMenuGoesToTheMap() {
		play();
		// Back opens the pause menu. Turning music and sound off saves false under "music" and
		// "sound" in the prefs named after the package; turning music back on is seen by Settings,
		// and "menu" leads to the world map.
		activity.onBackPressed();
		tapMenu("music");
		tapMenu("sound");
		SharedPreferences saved = activity.getSharedPreferences(activity.getPackageName(), 0);
		assertFalse(saved.getBoolean("music", true) || saved.getBoolean("sound", true));
		assertFalse(musicPlaying(0));
		tapMenu("music");
		assertTrue(Settings.inst().musicOpen());
		tapMenu("menu");
		frameUntil("world map", 1000, () -> screen() instanceof ModeScreen);
	}
}
