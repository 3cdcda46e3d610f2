package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween values of the frog: RECOIL = its shot recoil offset, POSITION_XY = its position (hops
 * between move points and along its track).
 */
public class ZFQFrogAccessor implements TweenAccessor<ZFQFrog> {
	public static final int RECOIL = 5;
	public static final int POSITION_XY = 6;

	@Override
	public int getValues(ZFQFrog target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case RECOIL:
			returnValues[0] = target.getFrogOffset();
			return 1;
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		default:
			return -1;
		}
	}

	@Override
	public void setValues(ZFQFrog target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case RECOIL:
			target.setFrogOffset(newValues[0]);
			break;
		case POSITION_XY:
			target.setXY(newValues[0], newValues[1]);
			target.updateFrogBallAim(false);
			break;
		default:
			break;
		}
	}
}
