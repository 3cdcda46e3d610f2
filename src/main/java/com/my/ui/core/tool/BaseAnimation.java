package com.my.ui.core.tool;

import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Pool;

/**
 * Base of everything an animation manager runs. isFinished(delta) advances the animation and tells
 * the manager when to drop it; render draws it. Pooled animations are reset when freed.
 */
public abstract class BaseAnimation implements Pool.Poolable {

	public int soundid;
	/** Seconds before the animation starts playing; it is not drawn meanwhile. */
	public float delay;
	public AnimationFinish listen;
	public int depth;
	public Telegraph agentTarget;
	public int msgId;
	public float msgDelay;
	public Pool<BaseAnimation> pool;

	protected float x, y;
	protected float scale = 1;
	protected float rotation;
	protected final Color color = new Color(Color.WHITE);
	protected boolean loop;
	/** With loop set: seconds of play after which the animation finishes; 0 = until finished from outside. */
	protected int loopTime;
	protected boolean dead;
	protected boolean finish;
	protected float stateTime;

	/** Counts the delay down, then reports whether the animation is over. */
	public boolean isFinished(float delta) {
		if (finish) {
			return true;
		}
		if (delay > 0) {
			delay -= delta;
			return false;
		}
		stateTime += delta;
		return loop && loopTime > 0 && stateTime >= loopTime;
	}

	public abstract void render(Batch batch);

	/** Whether render should draw anything now. */
	protected boolean visible() {
		return !dead && delay <= 0;
	}

	/** Draws s centred on (cx, cy) with this animation's scale, rotation and colour. */
	protected void drawCentered(Batch batch, Sprite s, float cx, float cy) {
		s.setOriginCenter();
		s.setScale(scale);
		s.setRotation(rotation);
		s.setColor(color);
		s.setCenter(cx, cy);
		s.draw(batch);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void setLoopTime(int loopTime) {
		this.loopTime = loopTime;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setListen(AnimationFinish listen) {
		this.listen = listen;
	}

	public void setColor(Color c) {
		color.set(c);
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setDelayTime(float delay) {
		this.delay = delay;
	}

	@Override
	public void reset() {
		soundid = 0;
		delay = 0;
		listen = null;
		depth = 0;
		agentTarget = null;
		msgId = 0;
		msgDelay = 0;
		scale = 1;
		rotation = 0;
		color.set(Color.WHITE);
		loop = false;
		loopTime = 0;
		dead = false;
		finish = false;
		stateTime = 0;
	}
}
