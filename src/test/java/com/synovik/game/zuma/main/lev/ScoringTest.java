package com.synovik.game.zuma.main.lev;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.evnetia.revengebird.GameTestBase;

/**
 * A level's star scores. (The score a blast adds, and a combo's higher one, are checked with the
 * matching in com.synovik.game.zuma.lib.engine.RailAndMatchTest.)
 */
public class ScoringTest extends GameTestBase {
	@Test
	public void starsFollowThePassBallCount() {
		Level level = ZumaLevelLoad.load(1, "stage1");
		assertEquals(26, level.getPs());
		int[][] scoreStars = { { 26 * 40 - 1, 0 }, { 26 * 40, 1 }, { 26 * 50 - 1, 1 }, { 26 * 50, 2 },
				{ 26 * 55 - 1, 2 }, { 26 * 55, 3 } };
		for (int[] s : scoreStars) {
			assertEquals("score " + s[0], s[1], level.getStar(s[0]));
		}
	}
}
