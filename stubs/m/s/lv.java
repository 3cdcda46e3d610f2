// Stand-in for the ad SDK's logger: a Log line.
package m.s;

import android.util.Log;

public class lv {
	public static void b(String msg) {
		Log.d("SDKAgent", msg);
	}
}
