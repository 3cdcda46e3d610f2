package com.evnetia.revengebird;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.screen2.BeginScreen;

/** The start: launches the activity and prints each screen the game shows, up to the title screen. */
public class StartTest extends GameTestBase {
	@Test
	public void startsToTitleScreen() {
		BirdZumaGame game = (BirdZumaGame) Gdx.app.getApplicationListener();
		Screen[] last = { null };
		frameUntil("title screen", 500, () -> {
			Screen now = game.getScreen();
			if (now != last[0]) {
				System.out.println("screen: " + now.getClass().getSimpleName());
				last[0] = now;
			}
			return now instanceof BeginScreen;
		});
		assertTrue(game.getScreen() instanceof BeginScreen);
	}
}
