package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;

/** A frame animation scaled about its centre, started after setDelayTime's delay. */
public class SimpleOrgAnimation extends SimpleAnimation {

	public SimpleOrgAnimation(Animation<Sprite> animation) {
		super(animation);
	}
}
