/*
 * Holds one named speed setting: an integer speed, the reciprocal of the given time, and a turn
 * value that starts at zero and is set only through setTurn.
 */
package com.synovik.game.zuma.lib.engine;

public class ZFQSpeedMode {
	private int speed;
	private float time;
	private float turn;
	private String name;

	public ZFQSpeedMode(String name, float time, int speed) {
		this.speed = speed;
		this.time = time;
		// Stores 1/time, so getTime returns a rate: a time of 2 gives 0.5, and a time of 0 gives
		// infinity.
		this.time = 1.0F / this.time;
		this.name = name;
	}

	public float getTurn() {
		return turn;
	}

	public void setTurn(float turn) {
		this.turn = turn;
	}

	public int getSpeed() {
		return speed;
	}

	public float getTime() {
		return time;
	}

	public String getName() {
		return name;
	}
}
