// Stand-in for the ad SDK's network check: no ad network is set up here.
package m.s;

public class jt {
	public static boolean a(String network) {
		return false;
	}
}
