package com.synovik.game.zuma.lib.ball;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

/**
 * Ends the entry tween of a shot ball (ZFQRollEngine.addBallToRailList, user data = the engine): the
 * ball is released onto the rail, the balls next to it are set one spacing apart (trimPosistion),
 * the match runs as for a shot (depth 0, gap rescan when nothing blasts), and the frog may shoot again.
 */
public class ZFQBallEnterRailFinish implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		ZFQRollEngine engine = (ZFQRollEngine) source.getUserData();
		ZFQBall ball = (ZFQBall) ((Tween) source).getTarget();
		// A ball blasted or cleared during its entry went back to its pool, which unlocked it; it
		// is no longer on the rail, so only the frog is released.
		if (ball.positionIsLock()) {
			ball.delockPosition();
			ball.changeBirdState(0);
			engine.trimPosistion(ball);
			engine.blastBallEx(ball, 0, true);
		}
		engine.nextBallBegin();
	}
}
