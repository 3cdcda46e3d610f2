/*
 * Declares the callbacks through which the ball engine asks the outer game to show effects, award
 * score or gold, and react to blasts and engine state changes. Most take a screen position as x
 * and y. Some also take an AnimationFinish or AnimationFinishPos handler, which the implementer
 * receives with the request.
 */
package com.synovik.game.zuma.lib.trigger;

import com.badlogic.gdx.graphics.Color;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.AnimationFinishPos;
import com.my.ui.core.tool.BaseAnimation;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

import java.util.LinkedList;

public interface ZFQBallTrigger {
	
	
	public void happenBomb(float x,float y,AnimationFinish finish );
	
	/**
	 * Gets the list of blasted balls together with the chain depth and the magic flag;
	 * notBlastTrigger carries only the depth when nothing blasts.
	 */
	public void blastTrigger(LinkedList<ZFQBall> blastList,int depth,boolean magic,AnimationFinish finish);
	
	
	public void notBlastTrigger(int depth);
	
	/**
	 * Passes the engine's new extended state together with the ball involved.
	 */
	public void engineStateChange(ZFQRollEngine.EngineStateEx state,ZFQBall ball);

	public void fireDown(float startX,float startY,float endX,float endY,float duration,AnimationFinishPos finish );
	
	public void rewardScore(int reward,float x,float y);

	public void firedownScreen(ZFQEngineBridge source);
	
	public void tailTrigger(float x,float y,int radius,ZFQEngineBridge source);
	
	public void bigBombTrigger(float x,float y);
	
	public void addGold(int type,float x,float y);
	
	/**
	 * The only callback returning a value: the caller keeps the BaseAnimation it creates.
	 */
	public BaseAnimation addMagic(float x,float y);
	
	public void addMagicLight(float x,float y);
	public void addMagicSlow(float x,float y);
	public void addMagicColor(float x,float y);
	
	public void addMagicFire(float x,float y);
	public void addMagicStop(float x,float y);
	public void addMagicBack(float x,float y);
	public void addMagicDownFire(float x,float y);
	
	public void addMagicDye(float x,float y);
	
	public void dyeTrigger(float x,float y,Color color);
	
	/**
	 * Names the prop type that fired and where it fired.
	 */
	public void propTrigger(ZFQBall.PROP_TYPE happentype,float x,float y);
	
	public void coinHappen();
	
	public void addLightBall(float x, float y, float delay,
			AnimationFinish finish);

	public void addLightBall2(float x, float y, float delay,
			AnimationFinish finish);
}
