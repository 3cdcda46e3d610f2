package com.my.ui.core.tool;

/** Called by the animation manager when an animation has finished, with the animation's depth. */
public interface AnimationFinish {
	public void haveFinish(int depth);
}
