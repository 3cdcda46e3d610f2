/*
 * Animation-end callback for one ball: haveFinish ignores its code and, if the ball and its engine
 * both exist, passes the ball to clearOneball.
 */
package com.synovik.game.zuma.lib.ball;

import com.my.ui.core.tool.AnimationFinish;

public class AnimationFinishBall implements AnimationFinish{

    private ZFQBall ball;

    public AnimationFinishBall(ZFQBall b) {
        ball = b;

    }

    @Override
    public void haveFinish(int code) {
       if(ball!=null&& ball.getEngine()!=null)
           ball.getEngine().clearOneball(ball);
    }


}
