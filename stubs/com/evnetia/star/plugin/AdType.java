// Stand-in for the ad SDK's AdType: ad type names.
package com.evnetia.star.plugin;

public class AdType {
	public static final String TYPE_VIDEO = "video";
}
