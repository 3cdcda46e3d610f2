// Stand-in for the ad SDK's AppLovin start: starts nothing, logs.
package m.s;

import android.app.Application;
import android.util.Log;

public class db {
	public static void a(Application application) {
		Log.d("SDKAgent", "applovin not started");
	}
}
