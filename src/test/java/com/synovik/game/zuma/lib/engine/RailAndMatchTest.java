package com.synovik.game.zuma.lib.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evnetia.revengebird.GameTestBase;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.curve.ZFQCubic;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;
import com.synovik.game.zuma.main.screen2.ZFQGameScreen;

/** Rails sampled from a level's Bézier points, and the matching of same-coloured balls on them. */
public class RailAndMatchTest extends GameTestBase {
	@Test
	public void cubicGoesFromFirstToLastControlValue() {
		ZFQCubic c = new ZFQCubic(ZFQCubic.BEZIER_CUBIC, new double[] { 2, 10, 30, 100 });
		assertEquals(2, c.eval(0), 1e-9);
		assertEquals(100, c.eval(1), 1e-9);
		assertEquals((2 + 3 * 10 + 3 * 30 + 100) / 8.0, c.eval(0.5), 1e-9);
	}

	@Test
	public void railAnchorsLieEvenlyAlongTheCurveShifted25Up() {
		// On the 480x800 surface the level's points are used unscaled.
		ZFQLevel.CURRENT_MODE = 1;
		List<float[]> anchors = new ZFQLevel(1).getRail(1).getRailData();
		JsonValue points = new JsonReader().parse(Gdx.files.internal("data/level1/l1.js")).get(0).get("rail1");
		JsonValue first = points.get(0), second = points.get(1), last = points.get((points.size - 1) / 3 * 3);

		float[] a = anchors.get(0);
		assertEquals(ZFQRail.steps, Math.hypot(a[0] - first.getFloat("x"), a[1] - first.getFloat("y") - 25), 0.02);
		double toSecond = Math.toDegrees(Math.atan2(second.getFloat("y") - first.getFloat("y"),
				second.getFloat("x") - first.getFloat("x")));
		assertEquals(toSecond, a[2], 1);
		float[] end = anchors.get(anchors.size() - 1);
		assertEquals(last.getFloat("x"), end[0], 0.01);
		assertEquals(last.getFloat("y") + 25, end[1], 0.01);
		for (int i = 1; i < anchors.size() - 1; i++) {
			float[] p = anchors.get(i - 1), q = anchors.get(i);
			assertEquals("anchor " + i, ZFQRail.steps, Math.hypot(q[0] - p[0], q[1] - p[1]), 0.02);
		}
	}

	@Test
	public void threeOfAColourBurstTwoOrAGapDoNot() throws Exception {
		ZFQRollEngine engine = rolling();
		LinkedList<ZFQBall> balls = field(engine, "balls");
		// Two of colour 0 (b2, b3), then three of colour 1 with a gap before the third.
		ZFQBall[] b = front(balls, 0, 1, 0, 0, 1, 1, 1, 0);
		b[6].addPOS(30);
		b[7].addPOS(30);
		assertFalse(engine.blastBallEx(b[2], 0, false));
		assertFalse(engine.blastBallEx(b[5], 0, false));
		assertTrue(balls.containsAll(Arrays.asList(b)));

		b[6].addPOS(-30);
		b[7].addPOS(-30);
		assertTrue(engine.blastBallEx(b[5], 0, false));
		assertFalse(balls.contains(b[4]) || balls.contains(b[5]) || balls.contains(b[6]));
		assertTrue(balls.contains(b[3]) && balls.contains(b[7]));
	}

	@Test
	public void closingGapOfOneColourBurstsAsACombo() throws Exception {
		ZFQRollEngine engine = rolling();
		LinkedList<ZFQBall> balls = field(engine, "balls");
		// Three of colour 2 between two of colour 0 and one more of colour 0.
		ZFQBall[] b = front(balls, 2, 1, 0, 0, 2, 2, 2, 0);
		assertTrue(engine.blastBallEx(b[5], 0, false));
		assertEquals(10 + 20 + 30, ZFQGameStatistics.getSumScore());
		// b[3] and b[7] now face each other across a gap; the front part rolls back and they meet.
		frameUntil("combo", 300, () -> !balls.contains(b[7]));
		assertFalse(balls.contains(b[2]) || balls.contains(b[3]));
		assertTrue(balls.contains(b[1]));
		// The combo is one step deeper: each of its balls scores 10 more.
		assertEquals(60 + 20 + 30 + 40, ZFQGameStatistics.getSumScore());
	}

	/** Level 1 of stage 1 with its chain rolled in; the frames stop here, so the chain holds still. */
	private ZFQRollEngine rolling() throws Exception {
		ZFQGameScreen screen = toLevel(1, 1);
		ZFQEngineBridge bridge = field(screen, "bridge");
		LinkedList<ZFQBall> balls = field(bridge.getFirstEngine(), "balls");
		frameUntil("chain rolled in", 1000, () -> bridge.getEngineState() == ZFQRollEngine.EngineStateEx.NormalState
				&& balls.size() >= 9);
		return bridge.getFirstEngine();
	}

	/** Gives the chain's front balls (rear to front) these colours. */
	private static ZFQBall[] front(LinkedList<ZFQBall> balls, int... colours) {
		ZFQBall[] b = balls.subList(balls.size() - colours.length, balls.size()).toArray(new ZFQBall[0]);
		for (int i = 0; i < b.length; i++) {
			assertTrue(b[i].isShow());
			b[i].changeToBall(ZFQRollEngine.getBallFromPool(colours[i]));
		}
		return b;
	}

}
