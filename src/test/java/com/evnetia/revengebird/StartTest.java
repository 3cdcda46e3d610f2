package com.evnetia.revengebird;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Screen;
import com.synovik.game.zuma.main.lev.LoadScreen;
import com.synovik.game.zuma.main.screen2.BeginScreen;

/** The start (the README's start command): prints each screen the game shows, up to the title screen. */
public class StartTest extends GameTestBase {
	@Test
	public void loadingScreenThenTitleWithMenuMusic() {
		assertTrue(screen() instanceof LoadScreen);
		Screen[] last = { null };
		frameUntil("title screen", 1000, () -> {
			if (screen() != last[0]) {
				last[0] = screen();
				System.out.println("screen: " + last[0].getClass().getSimpleName());
			}
			return last[0] instanceof BeginScreen;
		});
		assertTrue(musicPlaying(1));
	}
}
