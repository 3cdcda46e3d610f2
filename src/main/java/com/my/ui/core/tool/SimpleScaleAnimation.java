package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;

/** A one-shot frame animation drawn at the scale given by setScale. */
public class SimpleScaleAnimation extends SimpleAnimation {

	public SimpleScaleAnimation(Animation<Sprite> animation) {
		super(animation);
	}
}
