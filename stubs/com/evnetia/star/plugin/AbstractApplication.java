// Stand-in for the ad SDK's AbstractApplication: a plain android.app.Application; init only logs.
package com.evnetia.star.plugin;

import android.app.Application;
import android.util.Log;

public class AbstractApplication extends Application {
	public static void init(Application application) {
		Log.d("SDKAgent", "init " + application);
	}
}
