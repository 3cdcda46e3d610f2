package com.synovik.game.zuma.lib.prop;

/**
 * Power-up events raised by ZFQPropYield, each with the prop's exist time and life time.
 */
public interface ZFQPropListen {
	void slowHappen(int exist, int lifetime);

	void pauseHappen(int exist, int lifetime);

	void backHappen(int exist, int lifetime);

	void bombHappen(int exist, int lifetime);

	void lightbombHappen(int exist, int lifetime);

	void lightBallHappen(int exist, int lifetime);

	void aimHappen(int exist, int lifetime);

	void universalHappen(int exist, int lifetime);

	void arrowHappen(int exist, int lifetime);

	void coinHappen(int exist, int lifetime);
}
