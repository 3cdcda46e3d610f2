// Stand-in for Play Games' GameHelper: setup signs nobody in; beginUserInitiatedSignIn starts the account
// pick (a resolution screen) for a result, and onActivityResult connects when the user completes it and
// tells the listener whether the sign-in succeeded.
package com.common.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	static final int RC_RESOLVE = 9001;
	private final Activity activity;
	private boolean connected;
	private boolean debugLog;
	private GameHelperListener listener;
	private final GoogleApiClient client = new GoogleApiClient() {
		@Override
		public boolean isConnected() {
			return connected;
		}
	};

	public GameHelper(Activity activity, int clientsToUse) {
		this.activity = activity;
	}

	public void enableDebugLog(boolean enabled) {
		debugLog = enabled;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
		log("setup, not signed in");
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public boolean isSignedIn() {
		return connected;
	}

	public void beginUserInitiatedSignIn() {
		log("sign-in: account pick");
		activity.startActivityForResult(new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT"), RC_RESOLVE);
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode != RC_RESOLVE || listener == null) {
			return;
		}
		connected = responseCode == Activity.RESULT_OK;
		log("sign-in result " + responseCode);
		if (connected) {
			listener.onSignInSucceeded();
		} else {
			listener.onSignInFailed();
		}
	}

	private void log(String msg) {
		if (debugLog) {
			Log.d("GameHelper", msg);
		}
	}
}
