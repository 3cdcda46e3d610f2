// Stand-in for Play Games' GameHelper.GameHelperListener: sign-in result callback.
package com.common.util;

public interface GameHelperListener {
	void onSignInFailed();

	void onSignInSucceeded();
}
