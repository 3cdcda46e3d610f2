/*
 * A single shared manager keeps a list of BaseAnimation entries and a TweenManager. Each update
 * first advances the tweens and then polls every entry. A pending sound plays once the entry's
 * delay has run out. A finished entry is removed, its listener is told its depth, a message goes
 * to its agent target, and it is returned to its pool. The MoveTo and Action methods start tweens
 * whose completion callbacks mark the tweened animation dead and finished. The static all* helpers
 * read instEx directly, so inst() must have been called before any of them.
 */
package com.my.ui.core.tool.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.AnimationAccessor;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAnimation;
import com.my.ui.core.tool.ZGdx;

public class AnimationManagerEx implements Telegraph
{
	private static AnimationManagerEx instEx; 
    /**
     * The instance is created on the first call, and creating it also registers the POSITION
     * accessor that the tween methods depend on.
     */
    public static AnimationManagerEx inst() {
    	if(instEx==null) {
    		instEx = new AnimationManagerEx();
    	}
        return instEx;
    }
	private AnimationManagerEx()
	{
	    // The POSITION tween type used below is handled by this accessor for every BaseAnimation.
	    Tween.registerAccessor(BaseAnimation.class, new AnimationAccessor());
        
	}
	
	/**
	 * Only entries in this list are checked, removed, reported and pooled by update and drawn by
	 * render, in the order they were added. An animation moved by a tween is handled here only if
	 * it is also added to this list.
	 */
	private Array<BaseAnimation> allAnimations = new Array<BaseAnimation>();
	/**
	 * This holds the tweens started by MoveTo, MoveTo2, MoveTo3 and both Action methods. It is
	 * advanced at the start of update and emptied by clear.
	 */
	private TweenManager tweenManager = new TweenManager();
	/**简单动画添加**/
	public void addAnimation(Animation gdxAnimation,float x,float y,int depth,AnimationFinish listen)
	{
		SimpleAnimation animation = new SimpleAnimation(gdxAnimation, x, y, depth, listen);
		allAnimations.add(animation);
	}
	
	/**
	 * The method returns the manager so that several adds can be chained.
	 */
	public AnimationManagerEx addSimpleAnimation(BaseAnimation animation)
	{
		allAnimations.add(animation);
		return this;
	}
	
	@SuppressWarnings("rawtypes")
	public void update(float deltaTime)
	{
		// Tweens advance before the entries are polled, so completion callbacks fired in this
		// frame have already run by the time the entries are checked below.
		tweenManager.update(deltaTime);
		for(int i = 0;i<allAnimations.size;i++)
		{
			BaseAnimation e = allAnimations.get(i);
			// The sound fires on the first update in which delay is zero or less. Setting soundid
			// to -1 afterwards stops it from playing again.
			if(e.soundid >0 && e.delay <=0)
			{
				ZGdx.Res.SOUND.playSound(e.soundid);
				e.soundid = -1;
			}
			if(e.isFinished(deltaTime))
			{
				allAnimations.removeIndex(i);
				// Removing an item shifts the later items left, and stepping i back makes the next
				// pass visit the item that moved in. For example, removing index 2 of 5 moves the
				// old index 3 into slot 2.
				i--;
				if(e.listen != null)
				{
					e.listen.haveFinish(e.depth);
				}
				if(e.agentTarget != null)
				{
					if(Settings.DEBUG_LIB){
						Settings.messageDispatcher.setDebugEnabled(true);
						System.err.println("AnimationManagerEx send msg: "+e.msgId+" delay "+e.msgDelay+"  obj "+e.agentTarget.toString());
					}
					// The entry itself travels as the telegram's extra info and is delivered after
					// msgDelay.
					Settings.messageDispatcher.dispatchMessage(e.msgDelay, this, e.agentTarget, e.msgId,e);
				}
				// The pool gets the entry back only after the listener and the message have read
				// its fields; an entry whose message is delayed stays out, as the queued telegram
				// still carries it.
				if(e.pool != null && (e.agentTarget == null || e.msgDelay <= 0))
				{
					e.pool.free(e);
				}
			}
		}
	}
	
	 /**渲染**/
	public void render(Batch batch)
	{
		for(int i = 0;i<allAnimations.size;i++)
		{
			BaseAnimation e = allAnimations.get(i);
			e.render(batch);
		}
	}
	
	public void clear()
	{
		// Each pooled entry is freed and its pool is then cleared, so the freed objects are
		// dropped rather than kept for reuse.
		for(int i = 0;i<allAnimations.size;i++)
		{
			if(allAnimations.get(i).pool != null){
				allAnimations.get(i).pool.free(allAnimations.get(i));
				allAnimations.get(i).pool.clear();
			}
		}
		allAnimations.clear();
        // Tweens still running are stopped, together with their completion callbacks.
        tweenManager.killAll();
	}
	public void dispose()
	{
	}

	 /**所有动作**/
	public Array<BaseAnimation> getAnimations() {
		// The list itself is returned, so any change made through it affects what update and
		// render process.
		return allAnimations;
	}
	
	public static void allUpdate(float deltaTime)
	{
		instEx.update(deltaTime);
	}
	
	public static void allRender(Batch batch) {
		instEx.render(batch);
	}
	
	 /**从当前位置 到指定位置 move动画**/
	public void MoveTo(BaseAnimation animation,float mx,float my,float time)
	{
		// Loop stays on for the whole move. The end of the move is signalled only by the callback
		// setting dead and finished.
		animation.setLoop(true);
		// The callback is attached after start but still takes effect, because the tween only
		// advances inside tweenManager.update.
		Tween.to(animation, AnimationAccessor.POSITION, time).target(mx, my).ease(Linear.INOUT).start(tweenManager)
        .setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
            		// Only COMPLETE marks the target, so any other event type leaves the animation
            		// untouched.
            		if(type ==TweenCallback.COMPLETE){
            			((BaseAnimation)((Tween)source).getTarget()).setDead(true);
            			((BaseAnimation)((Tween)source).getTarget()).setFinish(true);
                	}
            }
        });
	}
	 /**从当前位置 到指定位置   时间 插值运动动画**/
	public void MoveTo2(BaseAnimation animation,float mx,float my,float time,TweenEquation equation)
	{
		animation.setLoop(true);
		// This works like MoveTo, but the caller chooses the easing equation.
		Tween.to(animation, AnimationAccessor.POSITION, time).target(mx,my).ease(equation).start(tweenManager)
        .setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
            		if(type ==TweenCallback.COMPLETE){
            			((BaseAnimation)((Tween)source).getTarget()).setDead(true);
            			((BaseAnimation)((Tween)source).getTarget()).setFinish(true);
                	}
            }
        });
	}
	/**经过多个点的曲线 move动画**/
	public void MoveTo3(BaseAnimation animation,float time,TweenEquation equation,float...points)
	{
		animation.setLoop(true);
		Tween tween = Tween.to(animation, AnimationAccessor.POSITION, time);
		// Points are x,y pairs: every pair except the last becomes a waypoint, and the last pair
		// is the target. For example, (10,20,30,40,50,60) gives waypoints (10,20) and (30,40) with
		// target (50,60). The method needs at least one pair.
		for(int i =0;i<points.length-2;i+=2){
		 tween.waypoint(points[i],points[i+1]);
		}
		tween.target(points[points.length-2], points[points.length-1]);
		// A Catmull-Rom path curves the movement through the waypoints instead of moving in
		// straight segments.
		tween.path(TweenPaths.catmullRom).ease(equation).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
            		if(type ==TweenCallback.COMPLETE){
            			((BaseAnimation)((Tween)source).getTarget()).setDead(true);
            			((BaseAnimation)((Tween)source).getTarget()).setFinish(true);
                	}
            }
        }).start(tweenManager);
	}
	
	public void Action(Tween tween)
	{
		// The tween's target must be a BaseAnimation, because the callback casts to it and marks
		// it on completion.
		tween.start(tweenManager).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
            		BaseAnimation b =((BaseAnimation)((Tween)source).getTarget());
            		b.setDead(true);
            		b.setFinish(true);
                	
            }
        });
	}
	
	public static void allClear() {
		instEx.clear();
	}
	public static void allPoolDispose() {
		instEx.dispose();
	}
	public static boolean allFinish() {
		// The result counts only listed entries; tweens that are still running do not keep it
		// false.
		return instEx.allAnimations.size <= 0;
	}
	
	/**时间轴动作 结束时标记用户数据中的动画**/
	public void Action(Timeline timeline)
	{
		// A Timeline has no single target, so the animation to mark must be set as its user data.
		// If user data is null, the callback throws a NullPointerException on setDead.
		timeline.start(tweenManager).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
            		BaseAnimation b =(BaseAnimation) source.getUserData();
            		b.setDead(true);
            		b.setFinish(true);
                	
            }
        });
	}

	@Override
	public boolean handleMessage(Telegram msg) {
		// The manager only sends telegrams as their sender and handles none.
		return false;
	}
}
