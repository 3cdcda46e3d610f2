/*
 * Lets the tween engine move a UiSprite: getValues reports how many values the tween type reads,
 * and setValues writes them back in the same order.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

/** Tween types of a UiSprite: 1 = x, 2 = y, 3 = x and y. */
public class UiSpriteAccessor implements TweenAccessor<UiSprite> {

	@Override
	public int getValues(UiSprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case 1:
			returnValues[0] = target.getX();
			return 1;
		case 2:
			returnValues[0] = target.getY();
			return 1;
		// Any type other than 1 or 2 tweens both coordinates, so the array needs room for two.
		default:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		}
	}

	@Override
	public void setValues(UiSprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case 1:
			target.setX(newValues[0]);
			break;
		case 2:
			target.setY(newValues[0]);
			break;
		default:
			target.setPosition(newValues[0], newValues[1]);
		}
	}
}
