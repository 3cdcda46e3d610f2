package com.my.ui.core.tool;

import java.util.ArrayList;
import java.util.LinkedList;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Pool;

/**
 * Numbered layers of running animations, each with its own tweens and an optional pool that gets
 * the layer's finished animations back. The static all* methods work on every layer, in layer
 * order (layer 0 is drawn first).
 */
public class AnimationManager {

	static {
		Tween.registerAccessor(BaseAnimation.class, new AnimationAccessor());
	}

	private static final ArrayList<AnimationManager> layers = new ArrayList<AnimationManager>();

	public static AnimationManager insts(int n) {
		while (layers.size() <= n) {
			layers.add(new AnimationManager());
		}
		return layers.get(n);
	}

	/** Layer 0. */
	public static AnimationManager inst() {
		return insts(0);
	}

	private final LinkedList<BaseAnimation> animations = new LinkedList<BaseAnimation>();
	private final TweenManager tweenManager = new TweenManager();
	private Pool<BaseAnimation> pool;

	private AnimationManager() {
	}

	public void setPool(Pool<BaseAnimation> pool) {
		this.pool = pool;
	}

	public AnimationManager addSimpleAnimation(BaseAnimation animation) {
		animations.add(animation);
		return this;
	}

	/** The live list of this layer's running animations. */
	public LinkedList<BaseAnimation> getAnimations() {
		return animations;
	}

	public void update(float deltaTime) {
		tweenManager.update(deltaTime);
		// By index: a listener may add animations to this layer, which are then checked in the same pass.
		for (int i = 0; i < animations.size(); i++) {
			BaseAnimation e = animations.get(i);
			if (e.isFinished(deltaTime)) {
				animations.remove(i);
				i--;
				if (e.listen != null) {
					e.listen.haveFinish(e.depth);
				}
				if (pool != null) {
					pool.free(e);
				}
			}
		}
	}

	public void render(Batch batch) {
		for (BaseAnimation animation : animations) {
			animation.render(batch);
		}
	}

	/** Drops every animation (giving it back to the pool, which is then emptied) and kills the tweens. */
	public void clear() {
		if (pool != null) {
			for (int i = 0; i < animations.size(); i++) {
				pool.free(animations.get(i));
			}
			pool.clear();
		}
		animations.clear();
		tweenManager.killAll();
	}

	private static final TweenCallback FINISH = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			BaseAnimation b = (BaseAnimation) (source instanceof Tween ? ((Tween) source).getTarget() : source.getUserData());
			b.setDead(true);
			b.setFinish(true);
		}
	};

	/** Moves the animation in a straight line to (mx, my); it finishes on arrival. */
	public void MoveTo(BaseAnimation animation, float mx, float my, float time) {
		MoveToEx(animation, mx, my, 0, time);
	}

	/** As MoveTo, starting after delay seconds. */
	public void MoveToEx(BaseAnimation animation, float mx, float my, float delay, float time) {
		animation.setLoop(true);
		Tween.to(animation, AnimationAccessor.POSITION, time).target(mx, my).ease(Linear.INOUT).delay(delay)
				.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(FINISH).start(tweenManager);
	}

	/** Runs the timeline; when it completes, its user data (a BaseAnimation) finishes. */
	public void Action(Timeline timeline) {
		timeline.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(FINISH).start(tweenManager);
	}

	public static void allUpdate(float deltaTime) {
		for (int i = 0; i < layers.size(); i++) {
			layers.get(i).update(deltaTime);
		}
	}

	public static void allRender(Batch batch) {
		for (int i = 0; i < layers.size(); i++) {
			layers.get(i).render(batch);
		}
	}

	public static void allClear() {
		for (int i = 0; i < layers.size(); i++) {
			layers.get(i).clear();
		}
	}

	/** Clears every layer and unbinds its pool. */
	public static void allPoolDispose() {
		for (int i = 0; i < layers.size(); i++) {
			layers.get(i).clear();
			layers.get(i).pool = null;
		}
	}

	/** Whether layer n has no running animation (its tweens are not counted). */
	public static boolean allFinish(int n) {
		return insts(n).animations.isEmpty();
	}
}
