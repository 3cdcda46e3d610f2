/*
 * Each test changes Settings and then calls restart. restart drops the singleton and runs
 * game.create again, so a new Settings reads the same preferences back. The tests cover gold, the
 * per-mode arrays, best scores, args, the sound and music switches, and the last opened mode.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.evnetia.revengebird.GameTestBase;

/** The saved settings: what one run writes, the next run (a new Settings on the same Preferences) reads. */
public class SettingsTest extends GameTestBase {
	/** A new Settings, set up again by BirdZumaGame.create as at a process start. */
	private Settings restart() throws Exception {
		// Without clearing instance first, inst would return the old object and nothing would be
		// read back.
		clearStatic(Settings.class, "instance");
		game.create();
		return Settings.inst();
	}

	@Test
	public void goldIsKeptAndNotTakenWhenShort() throws Exception {
		Settings s = Settings.inst();
		// Starting gold is 100. subGold refuses 1001 when only 1000 is held, leaving it unchanged,
		// and takes exactly 1000.
		assertEquals(100, s.getSumGold());
		s.addGold(900);
		assertFalse(s.subGold(1001));
		assertEquals(1000, s.getSumGold());
		assertTrue(s.subGold(1000));
		s.addGold(250);
		assertEquals(250, restart().getSumGold());
	}

	@Test
	public void modeArraysAndBestScoresAreKept() throws Exception {
		Settings s = Settings.inst();
		s.getLevelData("sold")[2] = 1;
		s.SaveMode("sold");
		s.setLevelAndNextOpen("stage1", 0, 900);
		// A lower score, 700, still replaces 900 as the level's score; the stage best then sums to
		// 700 + 50 = 750.
		s.setLevelAndNextOpen("stage1", 0, 700);
		s.setLevelAndNextOpen("stage1", 4, 50);
		assertEquals(3, s.setLevelAndNextOpen("stage1star", 0, 3, true));
		// With true, the higher star count is kept, so 1 after 3 returns 3.
		assertEquals(3, s.setLevelAndNextOpen("stage1star", 0, 1, true));
		assertEquals(2, s.setLevelAndNextOpen("stage1star", 4, 2, true));

		Settings r = restart();
		assertArrayEquals(new int[] { 0, 0, 1, 0 }, r.getLevelData("sold"));
		assertEquals(700, r.getLevelData("stage1")[0]);
		assertEquals(750, r.getModeScoreHighScore("stage1"));
		assertEquals(3, r.getLevelData("stage1star")[0]);
		assertEquals(2, r.getLevelData("stage1star")[4]);
		assertEquals(31, r.getLevelData("stage2").length);
	}

	@Test
	public void argsSwitchesAndOpenedModeAreKept() throws Exception {
		Settings s = Settings.inst();
		assertTrue(s.soundOpen() && s.musicOpen());
		s.setArg1(2);
		s.setArg2(3);
		s.setSoundState(false);
		s.setMusicState(false);
		s.openMode(2);
		// Opening mode 1 after mode 2 leaves the last mode at 2.
		s.openMode(1);

		Settings r = restart();
		assertEquals(2, r.getArg1());
		assertEquals(3, r.getArg2());
		assertFalse(r.soundOpen());
		assertFalse(r.musicOpen());
		assertEquals(2, r.getLastMode());
	}
}
