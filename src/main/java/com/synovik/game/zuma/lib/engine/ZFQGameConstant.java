/*
 * Static debug flags, all set to false, and two float timing values of one second each.
 */
package com.synovik.game.zuma.lib.engine;

public class ZFQGameConstant {
	public static final boolean DEBUG = false;
	public static final boolean T_DEBUG = false;
	public static final boolean O_DEBUG = false;
	public static final boolean NEXT_DEBUG = false;
	public static final float DEBUG_TIME = 1f;
    public static final float DEBUG_TIME2 = 1f;
}
