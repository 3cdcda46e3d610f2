/*
 * Plays a Spine skeleton as a BaseAnimation: isFinished advances and applies the animation state
 * each frame once the delay is no longer positive, and render places the skeleton at the
 * animation's position and draws it.
 */
package com.my.ui.core.tool.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.my.ui.core.tool.BaseAnimation;

/** A Spine skeleton placed at the animation's position; it runs until finished from outside. */
public class SkeAnimation extends BaseAnimation {

	/**
	 * One renderer is shared by every instance.
	 */
	private static final SkeletonRenderer renderer = new SkeletonRenderer();

	private final AnimationState state;
	private final Skeleton skeleton;

	public SkeAnimation(AnimationState state, Skeleton skeleton) {
		this.state = state;
		this.skeleton = skeleton;
	}

	public AnimationState getState() {
		return state;
	}

	@Override
	public boolean isFinished(float delta) {
		if (super.isFinished(delta)) {
			return true;
		}
		// While delay is above zero the pose is not advanced.
		if (delay <= 0) {
			state.update(delta);
			state.apply(skeleton);
		}
		return false;
	}

	@Override
	public void render(Batch batch) {
		if (!visible()) {
			return;
		}
		skeleton.setPosition(x, y);
		// Needed after setPosition so the bones are drawn at the new place.
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
	}
}
