// Stand-in for the ad SDK's AdBase: the ad a callback is about, with its type (an AdType constant).
package com.evnetia.star.data;

public class AdBase {
	public String type;
}
