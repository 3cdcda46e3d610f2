package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;

/** A frame animation rotated by setDegress, with a hit circle that follows its position. */
public class SimpleDegressAnimation extends SimpleAnimation {

	private final Circle circle = new Circle();

	public SimpleDegressAnimation(Animation<Sprite> animation) {
		super(animation);
	}

	public void setDegress(float degress) {
		rotation = degress;
	}

	/** Circle at the current position; its radius is half the smaller side of the first frame. */
	public Circle getCircle() {
		Sprite s = animation.getKeyFrame(0);
		circle.set(x, y, Math.min(s.getWidth(), s.getHeight()) * scale / 2);
		return circle;
	}
}
