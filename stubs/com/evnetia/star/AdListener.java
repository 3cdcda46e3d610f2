// Stand-in for the ad SDK's AdListener: ad event callbacks, empty here; the stand-in SDKAgent shows no ads, so it calls none.
package com.evnetia.star;

import com.evnetia.star.data.AdBase;

public abstract class AdListener {
	public void onAdLoadSucceeded(AdBase adBase) {
	}

	public void onAdError(AdBase adBase, String errMsg, Exception e) {
	}

	public void onRewarded(AdBase adBase) {
	}

	public void onAdClosed(AdBase adBase) {
	}

	public void onAdNoFound(AdBase adBase) {
	}
}
