package com.evnetia.revengebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.evnetia.star.SDKAgent;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/** The activity starts: the game is created, and the banner and the "home" interstitial are asked of the SDK. */
public class ActivityStartTest extends GameTestBase {
	@Test
	public void createsGameAndAsksBannerAndHomeInterstitial() {
		assertNotNull(screen());
		assertTrue(BirdZumaGame.actionResolver == activity);
		assertEquals(Arrays.asList("banner", "interstitial:home"), SDKAgent.asked);
	}
}
