package com.my.ui.core.tool;

import com.my.ui.core.tool.bill.BillItem;

/** What the game asks of the Android side: ads, store links, toasts and Play Games. */
public interface ActionResolver {
	void showAd();

	void hideAd();

	void notSupport();

	void levelLock();

	void showCpAd(int cp);

	void showPause(int cp);

	void showPass(int cp);

	void showOver(int cp);

	void hidePause();

	void clearGame(String room);

	void googleSignIn();

	void showGooglePlay();

	void showRate();

	void showMore();

	void noAd();

	void facebookSignin();

	void showInvteFriends();

	void appLoadFinish();

	boolean onBuyItem(BillItem item);
}
