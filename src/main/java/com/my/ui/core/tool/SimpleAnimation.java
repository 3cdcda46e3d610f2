package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A libGDX frame animation drawn centred on its position. It plays once, or with setLoop(true)
 * until it is finished from outside or its loop time has run out.
 */
public class SimpleAnimation extends BaseAnimation {

	protected final Animation<Sprite> animation;

	public SimpleAnimation(Animation<Sprite> animation) {
		this.animation = animation;
	}

	public SimpleAnimation(Animation<Sprite> animation, float x, float y, int depth, AnimationFinish listen) {
		this(animation);
		setPosition(x, y);
		this.depth = depth;
		this.listen = listen;
	}

	@Override
	public boolean isFinished(float delta) {
		if (super.isFinished(delta)) {
			return true;
		}
		return !loop && delay <= 0 && animation.isAnimationFinished(stateTime);
	}

	@Override
	public void render(Batch batch) {
		if (visible()) {
			drawCentered(batch, animation.getKeyFrame(stateTime, loop), x, y);
		}
	}
}
