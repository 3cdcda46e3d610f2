/*
 * A finish callback base that subclasses complete with haveFinish. It holds a payload fixed at
 * construction, plus a point and a further callback set through setters that return this, so they
 * chain: setX(10).setY(20).
 */
package com.my.ui.core.tool;

/** A finish callback that carries a point, a payload object and a further callback. */
public abstract class AnimationFinishPos implements AnimationFinish {

	private Object obj;
	private float x, y;
	/**
	 * Another callback for the subclass to pass on to; null unless set.
	 */
	private AnimationFinishPos animationFinish;

	public AnimationFinishPos(Object obj) {
		this.obj = obj;
	}

	public Object getObj() {
		return obj;
	}

	public float getX() {
		return x;
	}

	public AnimationFinishPos setX(float x) {
		this.x = x;
		return this;
	}

	public float getY() {
		return y;
	}

	public AnimationFinishPos setY(float y) {
		this.y = y;
		return this;
	}

	public AnimationFinishPos getAnimationFinish() {
		return animationFinish;
	}

	public AnimationFinishPos setAnimationFinish(AnimationFinishPos animationFinish) {
		this.animationFinish = animationFinish;
		return this;
	}
}
