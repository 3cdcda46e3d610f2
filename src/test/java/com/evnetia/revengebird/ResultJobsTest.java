/*
 * Drives stage-1 levels to their end and checks the pass screen, the saved progress and where each
 * button leads. Before the game starts, two stored best scores are seeded. Each test enters a
 * level with toLevel and then either blasts the chain away frame by frame (win) or lets it roll to
 * its end (loss). The game screen's and pass screen's private fields are read by reflection
 * through field, so the tests depend on those field names and on the state strings "gaming" and
 * "pass". After either ending, buttonsIn is awaited before any tap, because the pass screen takes
 * input only once its stage is the input processor.
 */
package com.evnetia.revengebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.google.android.gms.games.Games;
import com.my.ui.core.tool.Settings;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine.EngineStateEx;
import com.synovik.game.zuma.lib.frog.FrogManger;
import com.synovik.game.zuma.main.lev.Level;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;
import com.synovik.game.zuma.main.screen2.ModeScreen;
import com.synovik.game.zuma.main.screen2.ZFQGameScreen;
import com.synovik.game.zuma.main.screen2.ZFQGamePassScreen;

/** The end of a level: won, lost, and the pass screen's leaderboard image. */
public class ResultJobsTest extends GameTestBase {
	/**
	 * The level screen under test, set at the start of each test and read by state, pass and win.
	 */
	private ZFQGameScreen level;

	/** Stage best scores seeded. */
	@Override
	protected void beforeStart() {
		// "mode_stage2" holds "0,250" and "mode_stage4" holds "50". The leaderboard test adds 250
		// and 50 to the level's score to get the submitted sum, so those values and that sum must
		// change together.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.evnetia.revengebird", 0).edit()
				.putString("mode_stage2", "0,250").putString("mode_stage4", "50").commit();
	}

	/**
	 * The game state as text, such as "gaming", "pause" or "pass", taken from the screen's gs
	 * field.
	 */
	private String state() {
		return field(level, "gs").toString();
	}

	private ZFQGamePassScreen pass() {
		return field(level, "passScreen");
	}

	/** Once the chain rolls, every ball on the rails is blasted by the game's bomb until the level is won. */
	private void win() {
		ZFQEngineBridge bridge = field(level, "bridge");
		frameUntil("chain rolling", 1000, bridge::gameBegining);
		frameUntil("level won", 3000, () -> {
			for (ZFQRollEngine e : bridge.getEngineList()) {
				// The list is copied so that balls removed by a blast do not disturb the loop over
				// it.
				for (ZFQBall b : new ArrayList<ZFQBall>(e.getAllBall())) {
					bridge.bombPos(b.getCenterX(), b.getCenterY());
				}
			}
			// Each frame bombs every ball of every engine, for up to 3000 frames, until the state
			// turns to "pass".
			return state().equals("pass");
		});
		buttonsIn();
	}

	/** The pass screen has slid in, counted, and brought its buttons in; it takes input. */
	private void buttonsIn() {
		Actor home = field(pass(), "home");
		// Ready when the pass stage holds the input and the home button has no actions left and
		// rests at y 250.
		frameUntil("pass screen buttons", 1000, () -> Gdx.input.getInputProcessor() == field(pass(), "stage")
				&& home.getActions().size == 0 && home.getY() == 250);
	}

	private void tapPass(String button) {
		tapActor(field(pass(), button));
	}

	@Test
	public void winSavesScoreStarsGoldOpensNextStageAndButtonsWork() {
		level = toLevel(1, 29);
		int gold = Settings.inst().getSumGold();
		// Added before the win, so the saved score sc includes it.
		ZFQGameStatistics.directAddScore(5000); // three stars
		win();
		int sc = ZFQGameStatistics.getSumScore();
		int stars = ((Level) field(level, "xmlLevel")).getStar(sc);
		assertTrue(sc > 0);
		assertTrue(((Actor) field(pass(), "simage")).isVisible());
		assertFalse(((Actor) field(pass(), "fImage")).isVisible());
		// Index 28 is level 29, since the level arrays are zero-based.
		assertEquals(sc, Settings.inst().getLevelData("stage1")[28]);
		assertEquals(stars, Settings.inst().getLevelData("stage1star")[28]);
		assertEquals(stars >= 1, ((Button) field(pass(), "star1")).isChecked());
		// Gold rises by the score times the frog's award, cut to an int; for example, a score of
		// 5000 with an award of 0.1 adds 500.
		assertEquals(gold + (int) (sc * FrogManger.inst().getFrog().getAward()), Settings.inst().getSumGold());
		// Winning level 29 leaves the last opened mode at 0; it becomes 1 only after level 30, the
		// stage's last, is won below.
		assertEquals(0, Settings.inst().getLastMode());

		for (Actor a : ((Group) field(pass(), "table")).getChildren()) {
			// The shop image has no field of its own, so it is found by its position (345, 350) in
			// the table.
			if (a.getX() == 345 && a.getY() == 350) {
				tapActor(a); // the shop image
			}
		}
		assertTrue(field(pass(), "shopShown"));
		frameUntil("shop panel in", 100, () -> Gdx.input.getInputProcessor() != null);
		// This point closes the shop panel; the wait below checks that shopShown clears.
		tap(407, 577);
		frameUntil("shop closed", 100, () -> !(Boolean) field(pass(), "shopShown"));

		// Retry restarts the same level: the state goes back to "gaming", the score to 0 and the
		// level number stays 29.
		tapPass("retry");
		assertEquals("gaming", state());
		assertEquals(0, ZFQGameStatistics.getSumScore());
		assertEquals(29, (int) field(level, "levelNum"));

		win();
		// Next keeps the same screen object and loads level 30 into it.
		tapPass("next");
		assertSame(level, screen());
		assertEquals("gaming", state());
		assertEquals(30, (int) field(level, "levelNum"));

		win();
		// star3 is checked exactly when the score reaches three stars.
		assertEquals(((Level) field(level, "xmlLevel")).getStar(ZFQGameStatistics.getSumScore()) >= 3,
				((Button) field(pass(), "star3")).isChecked());
		assertEquals(1, Settings.inst().getLastMode());
		tapPass("home");
		frameUntil("world map", 1000, () -> screen() instanceof ModeScreen);
	}

	@Test
	public void lossShowsFailLayoutWithRetryAndHome() {
		level = toLevel(1, 30);
		ZFQEngineBridge bridge = field(level, "bridge");
		// With no blasts, the chain reaches its end within 8000 frames, the state turns to "pass"
		// and the engine stops in GameOverState.
		frameUntil("chain at the end", 8000, () -> state().equals("pass"));
		assertEquals("no stage opened", 0, Settings.inst().getLastMode());
		assertEquals(EngineStateEx.GameOverState, bridge.getEngineState());
		buttonsIn();
		assertTrue(((Actor) field(pass(), "fImage")).isVisible());
		assertFalse(((Actor) field(pass(), "simage")).isVisible());
		assertFalse(((Actor) field(pass(), "next")).isVisible());
		assertEquals(0, Settings.inst().getLevelData("stage1")[29]);

		tapPass("retry");
		assertEquals("gaming", state());
		// Retry puts the engine back in TitleState, so the chain rolls in again.
		assertEquals(EngineStateEx.TitleState, bridge.getEngineState());
		frameUntil("lost again", 8000, () -> state().equals("pass"));
		buttonsIn();
		tapPass("home");
		frameUntil("world map", 1000, () -> screen() instanceof ModeScreen);
	}

	@Test
	public void totalImageSignsInThenSubmitsStageSumAndOpensLeaderboard() {
		level = toLevel(1, 1);
		win();
		// The submitted stage sum is this level's score plus the seeded 250 and 50.
		int sum = ZFQGameStatistics.getSumScore() + 250 + 50;
		Actor high = field(pass(), "high");

		// While nobody is signed in, the tap starts the account pick. receiveResult returns
		// RESULT_OK, which the GameHelper shown here turns into onSignInSucceeded.
		tapActor(high);
		assertTrue(ShadowToast.showedToast("cnnecting, please wait!"));
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertEquals("sign success!", ShadowToast.getTextOfLatestToast());

		// Now signed in, the same tap submits the sum and starts the leaderboard_top screen.
		tapActor(high);
		String id = activity.getString(R.string.leaderboard_top);
		assertEquals(Long.valueOf(sum), Games.Leaderboards.getBestScore(id));
		Intent board = shadowOf(activity).getNextStartedActivity();
		assertEquals(id, board.getStringExtra(Games.LeaderboardsApi.EXTRA_LEADERBOARD_ID));
	}
}
