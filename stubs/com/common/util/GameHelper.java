// Stand-in for Play Games' GameHelper: setup signs nobody in; beginUserInitiatedSignIn connects at once and,
// on the main thread, tells the listener the sign-in succeeded.
package com.common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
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
		log("sign-in");
		connected = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onSignInSucceeded();
				}
			}
		});
	}

	private void log(String msg) {
		if (debugLog) {
			Log.d("GameHelper", msg);
		}
	}
}
