/*
 * Drives the activity's toast, market-page and interstitial calls directly and checks what they
 * leave behind: toasts and started intents through Robolectric shadows, and ad requests through
 * the strings SDKAgent records in its asked list. The toast calls are followed by idle() so that
 * work posted to the main looper runs before the latest toast is read.
 */
package com.evnetia.revengebird;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;

import com.evnetia.star.SDKAgent;

/** The activity's ActionResolver calls: toasts, market pages and interstitials. */
public class ActivityCallsTest extends GameTestBase {
	/**
	 * Runs every task already queued on the main looper, without moving its clock.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void levelLockAndNotSupportShowTheirToasts() {
		activity.levelLock();
		idle();
		assertEquals(activity.getString(R.string.lock), ShadowToast.getTextOfLatestToast());
		activity.notSupport();
		idle();
		assertEquals(activity.getString(R.string.notsupport), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showMoreAndNoAdOpenTheirMarketPages() {
		activity.showMore();
		idle();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://details?id=com.evnetia.revengebird", more.getDataString());
		activity.noAd();
		assertEquals("market://details?id=com.easygame.marblelegendpay",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void pausePassAndOverAskAnInterstitialFor0And1Only() {
		// Cleared first so that only the requests from this loop are compared, not the banner and
		// home requests made when the activity started.
		SDKAgent.asked.clear();
		for (int cp = 0; cp < 3; cp++) {
			activity.showPause(cp);
			activity.showPass(cp);
			activity.showOver(cp);
		}
		// cp 0 asks for nothing; cp 1 and 2 each ask for pause, success and fail, in call order,
		// with the cp value as the suffix.
		assertEquals(Arrays.asList("interstitial:pause:1", "interstitial:success:1", "interstitial:fail:1",
				"interstitial:pause:2", "interstitial:success:2", "interstitial:fail:2"), SDKAgent.asked);
	}
}
