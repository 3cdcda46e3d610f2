/*
 * Before the game starts, the saved reward week is seeded according to the test's name, and the
 * test checks the claim the title screen makes. The saved record is the week number followed by up
 * to seven weekdays claimed in order, with 0 marking an empty slot. Gold starts at 100, so the
 * claim shows as the rise above it.
 */
package com.synovik.game.reward;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.evnetia.revengebird.GameTestBase;
import com.my.ui.core.tool.Settings;

/** The title screen's week of daily gold: claims in the order made, one a day, a new week from empty. */
public class RewardWeekTest extends GameTestBase {
	/**
	 * Read once when the class loads; both tests compare the saved record with these values.
	 */
	private static final int WEEK = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
	private static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	@Rule
	public TestName test = new TestName();

	/** Saves the reward week each test starts from: [week, the weekdays claimed in order]. */
	@Override
	protected void beforeStart() {
		// aNewWeek tests save the next week number, wrapping after 52, with all seven days used.
		// The others save this week with two other days already claimed.
		String saved = test.getMethodName().startsWith("aNewWeek") ? (WEEK % 52 + 1) + ",1,2,3,4,5,6,7"
				: WEEK + "," + otherDay(1) + "," + otherDay(2) + ",0,0,0,0,0";
		RuntimeEnvironment.getApplication().getSharedPreferences("com.evnetia.revengebird", Context.MODE_PRIVATE)
				.edit().putString("mode_reward_config_v1", saved).commit();
	}

	private static int otherDay(int n) {
		// The weekday n days after today, kept in 1 to 7; for example, TODAY 7 and n 1 give (7 + 1
		// - 1) % 7 + 1 = 1.
		return (TODAY + n - 1) % 7 + 1;
	}

	@Test
	public void todaysClaimTakesTheNextSlotOnce() {
		toTitle();
		// The third claim of the week pays 600 gold, against 100 for the first.
		frameUntil("third day's gold", 200, () -> Settings.inst().getSumGold() == 100 + 600);
		assertArrayEquals(new int[] { WEEK, otherDay(1), otherDay(2), TODAY, 0, 0, 0, 0 }, RewardConfig.inst().getData());
		assertFalse(RewardConfig.inst().shouldShow());
		assertEquals(2, RewardConfig.inst().rewardLastDay());
		assertEquals(0, RewardConfig.inst().getData()[4]);
	}

	@Test
	public void aNewWeekStartsEmpty() {
		toTitle();
		frameUntil("first day's gold", 200, () -> Settings.inst().getSumGold() == 100 + 100);
		assertArrayEquals(new int[] { WEEK, TODAY, 0, 0, 0, 0, 0, 0 }, RewardConfig.inst().getData());
	}
}
