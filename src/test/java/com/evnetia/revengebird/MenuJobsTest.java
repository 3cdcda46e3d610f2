/*
 * Runs the menus from the title screen: the daily reward panel, title buttons, Back and the exit
 * dialog, the world map, the level list and the frog shop. beforeStart seeds the saved reward
 * record before the activity reads it, so every test except the dailyReward one starts with
 * today's reward already taken. The helpers title(), toMap() and toLevelList() build on each
 * other, each waiting for fades and screen changes before it returns. find() picks stage actors by
 * their exact position.
 */
package com.evnetia.revengebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.common.util.GameHelper;
import com.my.ui.core.tool.Settings;
import com.synovik.game.reward.RewardManager;
import com.synovik.game.zuma.main.lev.LevelItem;
import com.synovik.game.zuma.main.lev.ShopItem;
import com.synovik.game.zuma.main.screen2.BeginScreen;
import com.synovik.game.zuma.main.screen2.LevelScreen;
import com.synovik.game.zuma.main.screen2.ModeScreen;
import com.synovik.game.zuma.main.screen2.ShopScreen;
import com.synovik.game.zuma.main.screen2.ZFQGameScreen;

/** The menu jobs: daily reward, title buttons, Back/exit, world map, level list and frog shop. */
public class MenuJobsTest extends GameTestBase {
	private static final String PREFS = "com.evnetia.revengebird";

	@Rule
	public TestName name = new TestName();

	/** All but the reward test start with today's reward already taken, so no panel opens. */
	@Override
	protected void beforeStart() {
		// The TestName rule has the method name set before the @Before method calls this.
		if (!name.getMethodName().startsWith("dailyReward")) {
			Calendar c = Calendar.getInstance();
			// The record starts with this week-of-year and day-of-week from Calendar, followed by
			// six zero fields.
			prefs().edit().putString("mode_reward_config_v1",
					c.get(Calendar.WEEK_OF_YEAR) + "," + c.get(Calendar.DAY_OF_WEEK) + ",0,0,0,0,0,0").commit();
		}
	}

	@Test
	public void dailyRewardCreditsTheDayOnceAndClaimCloses() {
		toTitle();
		BeginScreen title = (BeginScreen) screen();
		RewardManager panel = field(title, "rewardManager");
		assertTrue(title.rewardShow);
		frameUntil("day 1 credited", 200, () -> panel.getItems().get(0).isSelected());
		// The expected total of 200 is written as 100 + 100.
		assertEquals(100 + 100, Settings.inst().getSumGold());
		activity.onBackPressed();
		// Back while the reward panel shows opens no exit dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		tapActor(panel.getButton());
		frameUntil("panel closed", 100, () -> !title.rewardShow);
		ModeScreen map = toMap();
		tapActor(field(map, "back"));
		// Back from the map returns to the same title instance. After 1.5 s the panel has not
		// reopened and gold is still 200, so the day is credited once.
		frameUntil("title again", 100, () -> screen() == title);
		frames(1.5f);
		assertFalse(title.rewardShow);
		assertEquals(200, Settings.inst().getSumGold());
	}

	@Test
	public void titleSwitchesLeaderboardMoreAndPlay() {
		BeginScreen title = title();
		tapActor(field(title, "sound"));
		assertFalse(Settings.inst().soundOpen());
		tapActor(field(title, "music"));
		assertFalse(Settings.inst().musicOpen());
		// With music off, menu music 1 must have stopped.
		assertFalse(musicPlaying(1));

		tapActor(field(title, "leaderboard"));
		// The sign-in activity's result comes back as RESULT_OK, after which the helper reports
		// signed in and the success toast shows.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertTrue(((GameHelper) field(activity, "mHelper")).isSignedIn());
		assertEquals("sign success!", ShadowToast.getTextOfLatestToast());
		tapActor(field(title, "rate"));
		assertEquals("market://details?id=com.evnetia.revengebird",
				shadowOf(activity).getNextStartedActivity().getDataString());

		assertTrue(toMap() instanceof ModeScreen);
	}

	@Test
	public void backOnTitleAsksToExitAndExitFinishes() {
		toTitle();
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive button confirms the exit, and the looper is then idled so the activity can
		// finish.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void worldMapOpensAStageOnTheSecondTapButNotALockedOne() {
		toTitle();
		Settings.inst().openMode(1);
		ModeScreen map = toMap();
		Actor point = field(map, "point");
		// The marker starts at x 157, on stage 1. A tap on a locked stage leaves both the screen
		// and the marker as they were.
		tap(332, 630); // stage 4, locked
		frames(0.5f);
		assertSame(map, screen());
		assertEquals(157, point.getX(), 1);

		tap(324, 389); // stage 2: the marker moves there
		frameUntil("marker on stage 2", 50, () -> Math.abs(point.getX() - 324) < 1);
		assertSame(map, screen());
		// The second tap on the stage under the marker opens page 2 of the level list and records
		// 1 in arg2.
		tap(324, 389);
		frameUntil("level list", 100, () -> screen() instanceof LevelScreen);
		assertEquals(2, ((LevelScreen) screen()).getPage());
		assertEquals(1, Settings.inst().getArg2());
	}

	@Test
	public void levelListStartsAnOpenLevelNotALockedOneAndReturnsToTheMap() {
		toTitle();
		Settings.inst().setLevelAndNextOpen("stage1", 0, 500); // level 1 played: 1 and 2 open, 3 locked
		LevelScreen list = toLevelList();
		java.util.List<LevelItem> rows = field(list, "items");
		// Row 2 is level 3, which is still locked, so the list stays.
		tapActor(rows.get(2));
		frames(0.5f);
		assertSame(list, screen());

		// The actor at (30, 728) is the list's return button.
		tapActor(find(field(list, "list"), 30, 728)); // return
		frameUntil("map", 100, () -> screen() instanceof ModeScreen);
		tap(157, 258);
		// Entering stage 1 again shows the same LevelScreen instance, once its fade image is
		// hidden.
		frameUntil("level list again", 100, () -> screen() == list && !((Actor) field(list, "img")).isVisible());
		tapActor(rows.get(1));
		frameUntil("game screen", 1000, () -> screen() instanceof ZFQGameScreen);
		// Row 1 starts level 2 of stage1 and plays in-level music 0.
		assertEquals(2, (int) field(screen(), "levelNum"));
		assertEquals("stage1", field(screen(), "mode"));
		assertTrue(musicPlaying(0));
	}

	@Test
	public void frogShopBuysWithEnoughGoldAndTogglesAnOwnedFrog() {
		toTitle();
		// Sets the gold to exactly 30000.
		Settings.inst().addGold(30000 - Settings.inst().getSumGold());
		LevelScreen list = toLevelList();
		ShopScreen shop = field(list, "shopScreen");
		// The actor at (382, 722) opens the shop; the shop is open once its stage takes input.
		tapActor(find(field(list, "list"), 382, 722));
		frameUntil("shop open", 200, () -> Gdx.input.getInputProcessor() == field(shop, "stage"));
		ShopItem[] items = field(shop, "items");
		assertFalse(items[1].getBuyButton().isDisabled());
		assertTrue(items[2].getBuyButton().isDisabled()); // 50000 > 30000

		tapActor(items[2]);
		assertEquals(30000, Settings.inst().getSumGold());
		tapActor(items[1]);
		// Item 1 costs 25000. Buying it marks it sold in mode_sold, swaps the backgrounds and
		// selects it as arg1 2.
		assertEquals(5000, Settings.inst().getSumGold());
		assertEquals("0,1,0,0", prefs().getString("mode_sold", ""));
		assertEquals("p22", background(items[1]));
		assertEquals("p11", background(items[0]));
		assertEquals(2, Settings.inst().getArg1());
		assertTrue(items[0].getBuyButton().isDisabled()); // 10000 > 5000 now

		tapActor(items[1]);
		assertEquals(0, Settings.inst().getArg1());
		tapActor(items[1]);
		// Tapping the owned frog switches arg1 between 0 and 2 without charging any gold.
		assertEquals(2, Settings.inst().getArg1());
		assertEquals(5000, Settings.inst().getSumGold());
	}

	private static String background(ShopItem item) {
		// The name of the atlas region behind the row's background, such as p11 or p22.
		return ((AtlasRegion) ((TextureRegionDrawable) item.getBackground()).getRegion()).name;
	}

	/** The title, once its fade has ended and the play button has grown in. */
	private BeginScreen title() {
		if (!(screen() instanceof BeginScreen)) {
			toTitle();
		}
		Actor play = field(screen(), "play");
		Actor black = field(screen(), "img");
		// Ready means the play button has scaled past 0.8 and the black fade image is hidden.
		frameUntil("title ready", 200, () -> play.getScaleX() > 0.8f && !black.isVisible());
		return (BeginScreen) screen();
	}

	/** Play on the title, then the world map. */
	private ModeScreen toMap() {
		tapActor(field(title(), "play"));
		frameUntil("world map", 100, () -> screen() instanceof ModeScreen);
		return (ModeScreen) screen();
	}

	/** Stage 1's level list: the marker starts on it, so one tap enters. */
	private LevelScreen toLevelList() {
		toMap();
		tap(157, 258);
		frameUntil("level list", 100, () -> screen() instanceof LevelScreen && !((Actor) field(screen(), "img")).isVisible());
		return (LevelScreen) screen();
	}

	private static Actor find(Stage stage, float x, float y) {
		for (Actor a : stage.getActors()) {
			// Positions are compared exactly, so the caller must pass an actor's exact
			// coordinates.
			if (a.getX() == x && a.getY() == y) {
				return a;
			}
		}
		throw new AssertionError("no actor at " + x + "," + y);
	}

	private static SharedPreferences prefs() {
		// The same preferences file the activity saves to, named after the package.
		return RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
