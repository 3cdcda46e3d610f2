/*
 * Lets the tween engine read and write a BaseAnimation's position, alpha and scale;
 * AnimationManager registers it for BaseAnimation. getValues fills returnValues and returns how
 * many slots it used (2 for position, 1 otherwise); setValues writes the tweened values back. Any
 * other type throws.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

/** Tween types on a BaseAnimation: 1 = x, y; 2 = alpha; 3 = scale. */
public class AnimationAccessor implements TweenAccessor<BaseAnimation> {

	public static final int POSITION = 1;
	public static final int ALPHA = 2;
	public static final int SCALE = 3;

	@Override
	public int getValues(BaseAnimation target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POSITION:
			returnValues[0] = target.x;
			returnValues[1] = target.y;
			return 2;
		case ALPHA:
			returnValues[0] = target.color.a;
			return 1;
		case SCALE:
			returnValues[0] = target.scale;
			return 1;
		default:
			throw new IllegalArgumentException("tween type " + tweenType);
		}
	}

	@Override
	public void setValues(BaseAnimation target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION:
			// Goes through setPosition, so a subclass overriding it sees every tween step.
			target.setPosition(newValues[0], newValues[1]);
			break;
		case ALPHA:
			target.color.a = newValues[0];
			break;
		case SCALE:
			target.scale = newValues[0];
			break;
		default:
			throw new IllegalArgumentException("tween type " + tweenType);
		}
	}
}
