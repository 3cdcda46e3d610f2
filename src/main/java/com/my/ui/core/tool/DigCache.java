package com.my.ui.core.tool;

/** A shown number that follows its target smoothly: each update closes the share speed * delta of the gap. */
public class DigCache {
	private float speed;
	private float value;

	public DigCache(int speed) {
		this.speed = speed;
	}

	/** Starts again from 0. */
	public void goBack() {
		value = 0;
	}

	/** Moves towards target and returns the number to show. */
	public int update(float delta, int target) {
		value += (target - value) * Math.min(1, speed * delta);
		return Math.round(value);
	}
}
