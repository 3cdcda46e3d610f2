package com.synovik.game.zuma.lib.engine;

/**
 * Ball counts of one rail: initBall balls are on the rail at the start, finishBall balls are fed
 * out in all, outBall counts those fed out so far.
 */
public class ZFQEngineParam {
	private int initBall;
	private int finishBall;
	private int outBall;

	public ZFQEngineParam() {
	}

	public ZFQEngineParam(ZFQEngineParam p) {
		initBall = p.initBall;
		finishBall = p.finishBall;
		outBall = p.outBall;
	}

	public int getInitBall() {
		return initBall;
	}

	public void setInitBall(int n) {
		initBall = n;
	}

	public void setFinishBall(int n) {
		finishBall = n;
	}

	public int getSumBall() {
		return finishBall;
	}

	public int getOutBall() {
		return outBall;
	}

	public void setOutBall(int n) {
		outBall = n;
	}

	public void outBallAdd() {
		outBall++;
	}

	/** True once every ball of the rail has been fed out. */
	public boolean isFinish() {
		return outBall >= finishBall;
	}
}
