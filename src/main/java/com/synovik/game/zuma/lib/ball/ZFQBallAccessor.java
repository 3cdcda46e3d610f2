/*
 * Lets the Universal Tween Engine animate a ZFQBall by reading and writing its coordinates and
 * angle under integer tween-type codes. The tween engine calls getValues once when a tween starts,
 * to learn the start values and how many there are. It then calls setValues on each update with
 * the interpolated array. Some codes also call the ball's ZFQRollEngine nextBallUpdatePos with the
 * ball after each step.
 */
package com.synovik.game.zuma.lib.ball;

import aurelienribon.tweenengine.TweenAccessor;

import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

/**
 * 访问器， 用于构造tween动画
 *
 */
public class ZFQBallAccessor  implements TweenAccessor<ZFQBall>{
	
	/**
	 * These codes are only switch keys. Both methods must handle the same set, because an unknown
	 * code falls to the assert default.
	 */
	public static final int POSITION_XY = 3; //x,y
	public static final int POSITION_XYR = 4; //x,y,后退求位置
	public static final int POSITION_XY_ALL = 33; //x,y,degress
	public static final int POSITION_D = 44; //degress
	public static final int POSITION_XY_ALL_ND = 34; //x,y
	
	
	public static final int POSITION_X = 1; //x
	public static final int POSITION_Y = 2; //y
	@Override
	public int getValues(ZFQBall target, int tweenType, float[] returnValues) {
		// The return value tells the tween engine how many slots to interpolate. XY and XY_ALL
		// report a fixed 90 as their third value instead of the ball's angle, so those tweens
		// start the angle at 90.
		switch (tweenType) {
	      case POSITION_X: returnValues[0] = target.getX(); return 1;
	      case POSITION_Y: returnValues[0] = target.getY(); return 1;
	      case POSITION_XY: 
	    	  returnValues[0] = target.getX();
	    	  returnValues[1] = target.getY();
	    	  returnValues[2] = 90.0f; 
	    	  return 3;
	      case POSITION_D: 
	    	  returnValues[1] = target.getDegress(); return 2;
	      case POSITION_XYR: 
	    	  returnValues[0] = target.getX();
	    	  returnValues[1] = target.getY();
	    	  returnValues[2] = target.getDegress();
	    	  return 3;
	      case POSITION_XY_ALL: 
	    	  returnValues[0] = target.getX();
	    	  returnValues[1] = target.getY();
	    	  returnValues[2] = 90.0f; 
	    	  return 3;
	      case POSITION_XY_ALL_ND: 
	    	  returnValues[0] = target.getX();
	    	  returnValues[1] = target.getY();
	    	  returnValues[2] = target.getDegress();
	    	  return 3;

	      default: assert false; return -1;
	    }
	}

	@Override
	public void setValues(ZFQBall target, int tweenType, float[] newValues) {
		switch (tweenType) {
	      case POSITION_X: target.setX(newValues[0]); break;
	      case POSITION_Y: target.setY(newValues[0]); break;
	      case POSITION_XY: 
	    	  target.setBallXY(newValues); 
	    	  break;
	      // Besides moving the ball, this calls the engine with the ball. The null check lets a
	      // ball that has no engine still be tweened.
	      case POSITION_XYR: {
	    	  target.setBallXY(newValues);
	    	  ZFQRollEngine e = target.getEngine();
	    	  if (e != null)
	    		  e.nextBallUpdatePos(target, false);
	      } break;
	      // No value is applied to the ball itself here; each step only triggers the engine's
	      // nextBallUpdatePos.
	      case POSITION_D: {
	    	  ZFQRollEngine e = target.getEngine();
	    	  e.nextBallUpdatePos(target, false);
	    	  break;
	    	  }
	      // XY_ALL and XY_ALL_ND both go through setBallXYAll. They differ only in the start angle
	      // that getValues reports: a fixed 90 versus the ball's own angle.
	      case POSITION_XY_ALL: 
	    	  target.setBallXYAll(newValues); 
	    	  break;
	      case POSITION_XY_ALL_ND: 
	    	  target.setBallXYAll(newValues); 
	    	  break;

	      default: assert false; break;
	    }

	}

}
