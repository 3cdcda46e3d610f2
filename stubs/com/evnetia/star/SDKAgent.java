// Stand-in for the ad SDK's SDKAgent: shows no ads (a Log line for each) and records each ad asked in
// SDKAgent.asked; showExit shows a plain AlertDialog; exit finishes the activity.
package com.evnetia.star;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.evnetia.star.ads.listener.ExitListener;
import com.evnetia.star.listener.TaskActiveListener;

public class SDKAgent {
	static final String TAG = "SDKAgent";

	/** Ads asked, in order: "banner", "interstitial:PLACE" and "interstitial:PLACE:N" (the int argument N). */
	public static final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

	private static void ask(String ad) {
		asked.add(ad);
		Log.d(TAG, "no ad shown: " + ad);
	}

	public static void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public static void showBanner(Activity activity, int gravity) {
		ask("banner");
	}

	public static void showInterstitial(String place) {
		ask("interstitial:" + place);
	}

	/** The boolean and the last int are only logged. */
	public static void showInterstitial(boolean flag, int n, String place, int last) {
		Log.d(TAG, "interstitial " + flag + " " + n + " " + place + " " + last);
		ask("interstitial:" + place + ":" + n);
	}

	public static void setAdListener(AdListener listener) {
		Log.d(TAG, "ad listener set");
	}

	public static void setTaskActivedListener(TaskActiveListener listener) {
		Log.d(TAG, "task listener set");
	}

	public static void showExit(Activity activity, final ExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onExit();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onNo();
					}
				}).show();
	}

	public static void exit(Activity activity) {
		activity.finish();
	}
}
