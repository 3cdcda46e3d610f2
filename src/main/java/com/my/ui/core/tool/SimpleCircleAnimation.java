/*
 * Adds a fixed name, a hit circle and a back animation to SimpleAnimation. This class only stores
 * and returns them; nothing here draws, moves or tests them.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;

/** A named frame animation with a hit circle and a companion animation shown behind it. */
public class SimpleCircleAnimation extends SimpleAnimation {

	private final String name;
	/**
	 * Null until setCircle; the same object is returned, not a copy.
	 */
	private Circle circle;
	private BaseAnimation backAnimation;

	public SimpleCircleAnimation(Animation<Sprite> animation, String name) {
		super(animation);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Circle getCircle() {
		return circle;
	}

	public void setCircle(Circle circle) {
		this.circle = circle;
	}

	public BaseAnimation getBackAnimation() {
		return backAnimation;
	}

	public void setBackAnimation(BaseAnimation backAnimation) {
		this.backAnimation = backAnimation;
	}
}
