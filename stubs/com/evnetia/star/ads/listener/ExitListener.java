// Stand-in for the ad SDK's ExitListener: the two buttons of SDKAgent.showExit's dialog.
package com.evnetia.star.ads.listener;

public interface ExitListener {
	void onExit();

	void onNo();
}
