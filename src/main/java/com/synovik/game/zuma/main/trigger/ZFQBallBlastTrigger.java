/*
 * Turns ball-chain game events into pooled visual effects, score popups, sounds and score updates.
 * The constructor builds one libGDX Pool per effect kind and registers each pool with a numbered
 * AnimationManager slot. Trigger methods obtain an animation from a pool, position it, and hand it
 * to the matching slot, often with a Tween timeline or a finish listener. Several effects chain
 * through those listeners: a falling fire finishes into a small bomb, which then calls the
 * caller's listener, and lightning finishes into a rail hit plus a second bomb. Pool slots and
 * pools must stay paired, because each effect is added to the same slot number its pool was
 * registered under.
 */
package com.synovik.game.zuma.main.trigger;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.my.ui.core.tool.AnimationAccessor;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.AnimationFinishPos;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.SimpleAnimation;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SimpleCircleAnimation;
import com.my.ui.core.tool.SimpleDegressAnimation;
import com.my.ui.core.tool.SimpleOrgAnimation;
import com.my.ui.core.tool.SimpleScaleAnimation;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.VCGSpriteFont;
import com.my.ui.core.tool.animation.SkeAnimation;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.trigger.ZFQBallTrigger;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

/**
 * Implements the engine's ZFQBallTrigger callbacks; the engine calls these when balls blast,
 * combos break, props fire or engine states change.
 */
public class ZFQBallBlastTrigger implements ZFQBallTrigger {

	/**
	 * Source of the random fall durations in firedownScreen.
	 */
	Random random=new Random();
	/**
	 * Each pool creates its object lazily in newObject, so the asset lookups run only on the first
	 * obtain calls, not here.
	 */
	private Pool<BaseAnimation> blastPool;
	private Pool<BaseAnimation> bombPool;
	private Pool<BaseAnimation> fontPool;
	private Pool<BaseAnimation> coinPool;
	private Pool<BaseAnimation> picPool;
	private Pool<BaseAnimation> firedownPool;
	private Pool<BaseAnimation> starPool;
	private Pool<BaseAnimation> smallLigthtPool;
	private Pool<BaseAnimation> bigLigthtPool;
	private Pool<BaseAnimation> bigLigthtBombPool;
	private Pool<BaseAnimation> smallbombPool;
	private Pool<BaseAnimation> qunbombPool;
	private Pool<BaseAnimation> smokePool;
	private Pool<BaseAnimation> newlightPool;
	private Pool<BaseAnimation> firePool;
	private Pool<BaseAnimation> tailPool;
	private Pool<BaseAnimation> flyPool1;
	private Pool<BaseAnimation> flyPool2;
	private Pool<BaseAnimation> flyPool3;
	private Pool<BaseAnimation> flyPool4;
	private Pool<BaseAnimation> flyPool5;
	
	/**
	 * Read by every pool's newObject; it must be assigned before any obtain call, which is why the
	 * constructor sets it before the warm-up loops.
	 */
	private SimpleAssetManager assetManager;
	
	
	public ZFQBallBlastTrigger(SimpleAssetManager assets) {
		// Resets the shared manager slots before new pools are registered, so slots from a
		// previous game do not keep stale animations.
		AnimationManager.allClear();
		blastPool = new Pool<BaseAnimation>() {
			@Override
			protected SimpleAnimation newObject() {
				return new SimpleAnimation(
						assetManager.getAnimation("BlastAnimation"));
			}

		};
		
		bombPool = new Pool<BaseAnimation>() {
			@Override
			protected SimpleScaleAnimation newObject() {
				return new SimpleScaleAnimation(
						assetManager.getAnimation("BigBombAnimation"));
			}

		};
		
		fontPool = new Pool<BaseAnimation>() {
			@Override
			protected VCGSpriteFont newObject() {
				// The popup font carries extra sprites for the score-add, slow, back and pause
				// messages chosen later by setScore, setSlow, setBack and setPause.
				VCGSpriteFont animation = new VCGSpriteFont(
						assetManager.getSpriteFont("Score"));
				animation.setAddSprite(assetManager.createSprite("Effect", "scoreadd"));
				animation.setSlowSprite(assetManager.createSprite("Effect", "slow"));
				animation.setBackSprite(assetManager.createSprite("Effect", "back"));
				animation.setPauseSprite(assetManager.createSprite("Effect", "pause"));
				return animation;
			}

		};

		coinPool = new Pool<BaseAnimation>() {
			@Override
			protected SpriteFont newObject() {
				SpriteFont font = assetManager.getSpriteFont("StageScore");
				font.setPrefix(assetManager.createSprite("effort", "add"),
						SpriteFont.FontShowType.V_SHOW);
				return font;
			}

		};

		picPool = new Pool<BaseAnimation>() {
			@Override
			protected SimpleAnimation newObject() {
				return new SimpleAnimation(assetManager.getAnimation("FireDown"));
			}
		};
		
		firedownPool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleAnimation  newObject() {
				return new SimpleAnimation(assetManager.getAnimation("MagicFire"));
			}
		};
		
		starPool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleCircleAnimation newObject() {
				return new SimpleCircleAnimation(assetManager.getAnimation("Star"), "Star");
			}
		};
		
		smallLigthtPool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleAnimation newObject() {
				return new SimpleAnimation(assetManager.getAnimation("SmallLigtht"));
			}
		};
		
		bigLigthtPool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleOrgAnimation newObject() {
				return new SimpleOrgAnimation(assetManager.getAnimation("LightLineAnimation"));
			}
		};
		
		bigLigthtBombPool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleScaleAnimation newObject() {
				return new SimpleScaleAnimation(assetManager.getAnimation("LightBombAnimation"));
			}
		};
		
		smallbombPool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleScaleAnimation newObject() {
				return new SimpleScaleAnimation(assetManager.getAnimation("SmallBombAnimation"));
			}
		};
		
		qunbombPool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleScaleAnimation newObject() {
				return new SimpleScaleAnimation(assetManager.getAnimation("QuanBombAnimation"));
			}
		};
		
		smokePool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleAnimation newObject() {
				return new SimpleAnimation(assetManager.getAnimation("SmokeAnimation"));
			}
		};
		
		newlightPool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleAnimation newObject() {
				return new SimpleAnimation(assetManager.getAnimation("SLightAnimation"));
			}
		};
		
		firePool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleAnimation newObject() {
				return new SimpleAnimation(assetManager.getAnimation("FireAnimation"));
			}
		};
		
		tailPool=new Pool<BaseAnimation>() {
			@Override
			protected SimpleDegressAnimation newObject() {
				return new SimpleDegressAnimation(assetManager.getAnimation("TailAnimation"));
			}
		};
		
		
		// The five fly pools each build an independent Spine skeleton, because a SkeAnimation owns
		// its own AnimationState and cannot be shared.
		flyPool1=new Pool<BaseAnimation>() { //炫光小球动画
			@Override
			protected SkeAnimation newObject() {
				
				return loadFly(1);
			}
		};
		flyPool2=new Pool<BaseAnimation>() { //炫光小球动画
			@Override
			protected SkeAnimation  newObject() {
				return loadFly(2);
			}
		};
		
		// This pool loads data/fly4.json and flyPool4 loads data/fly3.json, so addFly's id 3 uses
		// the fly4 asset and id 4 uses the fly3 asset.
		flyPool3=new Pool<BaseAnimation>() { //炫光小球动画
			@Override
			protected SkeAnimation  newObject() {
				return loadFly(4);
			}
		};
		
		flyPool4=new Pool<BaseAnimation>() { //炫光小球动画
			@Override
			protected SkeAnimation  newObject() {
				return loadFly(3);
			}
		};
		
		flyPool5=new Pool<BaseAnimation>() { //炫光小球动画
			@Override
			protected SkeAnimation  newObject() {
				return loadFly(5);
			}
		};

		// Assigned here, after the anonymous pools exist but before the warm-up obtains, since
		// newObject dereferences assetManager.
		this.assetManager = assets;
		Array<BaseAnimation> warmUp = new Array<BaseAnimation>();
		// Pre-creates 20 blast, 3 big-bomb and 5 score-font objects and returns them, so the first
		// blasts in play reuse them instead of loading assets mid-frame.
		for (int i = 0; i < 20; i++) {
			warmUp.add(blastPool.obtain());
		}
		blastPool.freeAll(warmUp);
		warmUp.clear();
		
		for (int i = 0; i < 3; i++) {
			warmUp.add(bombPool.obtain());
		}
		bombPool.freeAll(warmUp);
		warmUp.clear();
		
		for (int i = 0; i < 5; i++) {
			warmUp.add(fontPool.obtain());
		}
		fontPool.freeAll(warmUp);
		warmUp.clear();
		
		warmUp.clear();
		// Registers pools by slot index; every method below adds its animation to the slot holding
		// the pool it obtained from. Slot 8 gets no pool because the magic animations placed there
		// are created with new rather than obtained.
		AnimationManager.insts(0).setPool(picPool);
		AnimationManager.insts(1).setPool(starPool);
		AnimationManager.insts(2).setPool(firedownPool);
		AnimationManager.insts(3).setPool(smallLigthtPool);
		AnimationManager.insts(4).setPool(blastPool);
		AnimationManager.insts(5).setPool(smokePool);
		AnimationManager.insts(6).setPool(bombPool);
		AnimationManager.insts(7).setPool(tailPool);
		AnimationManager.insts(8).setPool(null);
		AnimationManager.insts(9).setPool(flyPool1);
		AnimationManager.insts(10).setPool(fontPool);
		AnimationManager.insts(12).setPool(bigLigthtPool);
		AnimationManager.insts(13).setPool(smallbombPool);
		AnimationManager.insts(14).setPool(qunbombPool);
		AnimationManager.insts(15).setPool(bigLigthtBombPool);
		AnimationManager.insts(16).setPool(newlightPool);
		AnimationManager.insts(17).setPool(flyPool2);
		AnimationManager.insts(18).setPool(flyPool3);
		AnimationManager.insts(19).setPool(flyPool4);
		AnimationManager.insts(20).setPool(flyPool5);

		// Caps waypoints per tween at 4 for the Tween engine globally; this affects every Tween in
		// the process, not just this class.
		Tween.setWaypointsLimit(4);
	}
	
	
	
	
	/**
	 * Builds a fly effect from data/fly<id>.json using the "Effect" atlas. It mixes "test" into
	 * "go" over 0.01 s and "go" into itself with no blend. It starts "test" looping and applies it
	 * once so the skeleton has a valid pose before the first draw. It plays at half speed.
	 */
	private SkeAnimation loadFly(int id){
           SkeletonJson json = new SkeletonJson(assetManager.getTextureAtlas("Effect"));
           json.setScale(1);
         
           SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("data/fly"+id+".json"));
          
           Skeleton skeleton = new Skeleton(skeletonData);
           skeleton.setPosition(350,500);
           
           AnimationStateData stateData = new AnimationStateData(skeletonData);
           stateData.setMix("test", "go", 0.01f);
           stateData.setMix("go", "go", 0.0f);
         
           
           AnimationState state = new AnimationState(stateData);
           state.setAnimation(0, "test", true);
        
           state.apply(skeleton);
           state.setTimeScale(0.5f);
			
			return new SkeAnimation(state, skeleton);
	}


	public void addFly(ZFQBall ball){
		SkeAnimation fly;
		int id=ball.getId();
		// Pre-increment turns a zero-based ball id into the case key: ids 0–4 become 1–5. For
		// example, ball id 2 becomes 3, which picks flyPool3 here and slot 18 below. Any other id
		// falls back to flyPool1 and slot 9.
		switch (++id) {
		case 1:
			  fly=(SkeAnimation) flyPool1.obtain();
			break;
			
		case 2:
			 fly=(SkeAnimation) flyPool2.obtain();
			break;
			
		case 3:
			 fly=(SkeAnimation) flyPool3.obtain();
			break;
			
		case 4:
			 fly=(SkeAnimation) flyPool4.obtain();
			break;	
			
		case 5:
			 fly=(SkeAnimation) flyPool5.obtain();
			break;	
		default:
			 fly=(SkeAnimation) flyPool1.obtain();
			break;
		}
		
		// Replaying "test" once and queuing a looping "go" 0.1 s later resets a reused pooled fly
		// to its intro instead of the pose it was freed in.
		fly.getState().setAnimation(0, "test", false);
		fly.getState().addAnimation(0, "go", true, 0.1f);
		
		
		fly.setLoop(true);
		fly.setPosition(ball.getX(),ball.getY());
 	 Timeline mLineAnim2 = Timeline.createSequence();
	 // Random extra seconds in [0,1), so each fly travels to (-100,850) in 3 to just under 4
	 // seconds and simultaneous flies spread out.
	 float time=(float) Math.random();
 	 Tween tw = Tween.to(fly,AnimationAccessor.POSITION, 3+time).target(-100,850);
 	mLineAnim2.push(tw);
 	mLineAnim2.setUserData(fly);
 	
 	// Must mirror the first switch, so the fly is added to the slot whose pool it came from.
 	switch (id) {
	case 1:
		 AnimationManager.insts(9).addSimpleAnimation(fly).Action(mLineAnim2);
		break;
		
	case 2:
		 AnimationManager.insts(17).addSimpleAnimation(fly).Action(mLineAnim2);
		break;
		
	case 3:
		 AnimationManager.insts(18).addSimpleAnimation(fly).Action(mLineAnim2);
		break;
		
	case 4:
		 AnimationManager.insts(19).addSimpleAnimation(fly).Action(mLineAnim2);
		break;	
		
	case 5:
		 AnimationManager.insts(20).addSimpleAnimation(fly).Action(mLineAnim2);
		break;	
	default:
		 AnimationManager.insts(9).addSimpleAnimation(fly).Action(mLineAnim2);
		break;
	} 
	}
	
	
	//销毁
	@Override
	public void blastTrigger(LinkedList<ZFQBall> blastList, int depth, boolean magic, AnimationFinish bf) {
		// Combo bonus added to every ball's score: 10 per depth level, none at depth 0. With depth
		// 2 and three balls, the popups read 30, 40 and 50, for 120 added to the statistics.
		int comboScore=0;
		 if(depth>0){ //全屏连击
			 comboScore=(depth*10);
		 }
		
		// Plays the blast sound once per call, even when blastList is empty. In that case no
		// animation is created and bf is never attached.
		BirdZumaGame.SOUND_POOL
		.playSound(29);
		for (int i = 0; i < blastList.size(); i++) {
			ZFQBall ball = blastList.get(i);
			BaseAnimation animation = blastPool.obtain();
			animation.setPosition(ball.getCenterX(), ball.getCenterY());
			animation.setDepth(depth);
			// only the first ball carries the listener
			animation.setListen(bf);
			AnimationManager.insts(4).addSimpleAnimation(animation);
			animation.setColor(ball.getBallColor());
			// Each ball's score grows with its position in the list. showScore also adds it to
			// ZFQGameStatistics, so the popups and the total always agree.
			showScore((i+1)*10+comboScore,ball.getCenterX(),ball.getCenterY());
			bf = null;
			addFly(ball);
		}
	}

    //清除连击
	@Override
	public void notBlastTrigger(int depth) {
		// A blast-free shot with depth above 0 resets only the combo; at depth 0 or below it
		// resets the chain as well.
		if(depth>0){
			ZFQGameStatistics.clearCombo();
		}else{
		   ZFQGameStatistics.clearComboAndChain();
		}
	}

	/**
	 * Shows a score popup and credits the score immediately, before the animation plays. Starting
	 * at scale 0, the first 0.6 s grows it to full size while fading to 0.6 alpha. The next 0.6 s
	 * fades it to 0.3 and shrinks it back to 0, for 1.2 s in all.
	 */
	public void showScore(int score, float x, float y) { //字体闪动效果
		VCGSpriteFont font = (VCGSpriteFont) fontPool
				.obtain();
		font.setPosition(x, y);
		font.setNumber(score, false);
		ZFQGameStatistics.directAddScore(score);
		
		font.setScore();
	
		font.setScale(0);
		
		Timeline mLineAnim = Timeline.createSequence();
		mLineAnim.beginParallel();
		mLineAnim.push(Tween.to(font,AnimationAccessor.SCALE,0.6f).target(1));
		mLineAnim.push(Tween.to(font,AnimationAccessor.ALPHA,0.6f).target(0.6f));
		mLineAnim.end();
		
		mLineAnim.beginParallel();
		mLineAnim.push(Tween.to(font,AnimationAccessor.ALPHA,0.6f).target(0.3f));
		mLineAnim.push(Tween.to(font,AnimationAccessor.SCALE,0.6f).target(0f));
		mLineAnim.end();
		mLineAnim.setUserData(font);
		AnimationManager.insts(10).addSimpleAnimation(font).Action(mLineAnim);
	}

	@Override
	public void rewardScore(int score, float x, float y) {
		// Routes reward points through showScore, so rewards are both displayed and added to the
		// game statistics.
		showScore(score, x, y);

	}

	@Override
	public void coinHappen() {

	}

	public void dispose() {
		// Clears only the blast, big-bomb, font and coin pools; the other pools keep their
		// objects.
		blastPool.clear();
		bombPool.clear();
		fontPool.clear();
		coinPool.clear();
	}

	@Override
	public void addGold(int number, float x, float y) {

	}

	@Override
	public void propTrigger(ZFQBall.PROP_TYPE type, float x, float y) {

	}
	
	public void engineStateChangeAndListen(ZFQRollEngine.EngineStateEx state,AnimationFinish af){
		
	}

	@Override
	public void engineStateChange(ZFQRollEngine.EngineStateEx state, ZFQBall ball) {
		// Shows the engine state as a colored message 20 units below the ball. It drifts 100 units
		// in +y over 3.5 s. States other than slow, back and pause get no message sprite set here.
		VCGSpriteFont font = (VCGSpriteFont) fontPool
				.obtain();
		font.setPosition(ball.getCenterX(),ball.getCenterY()-20);
		font.setColor(ball.getBallColor());
		if(state==ZFQRollEngine.EngineStateEx.SlowState){
			font.setSlow();
		}else if(state==ZFQRollEngine.EngineStateEx.BackState){
			font.setBack();
		}else if(state==ZFQRollEngine.EngineStateEx.PauseState){
			font.setPause();
		}
		
		AnimationManager.insts(10).addSimpleAnimation(font).MoveTo(font,ball.getCenterX(),ball.getCenterY()+100,3.5f);
	}

	
	
	@Override
	public void fireDown(float x1,float y1,float x2, float y2,float duration, AnimationFinishPos afb) {
		SimpleAnimation picAnimation = (SimpleAnimation) picPool
				.obtain();
		picAnimation.setPosition(x1, y1); //火焰
		
		
		// The flame's finish listener carries the target point and the caller's afb. On finish it
		// starts a small bomb at (x2,y2) and passes afb on to it, so afb runs only after that bomb
		// ends.
		picAnimation.setListen(new AnimationFinishPos(null) {
			
			@Override
			public void haveFinish(int depth) {
				happenBomb(getX(),getY(),getAnimationFinish());
			}
		}.setX(x2).setY(y2).setAnimationFinish(afb)); 
		
		// The flame travels for half the requested duration, aiming 16 units right and up of the
		// bomb point.
		AnimationManager.insts(0).addSimpleAnimation(picAnimation)
				.MoveToEx(picAnimation, x2+16, y2+16, duration/2f, 0.6f);
	}	
	
	@Override
	public void firedownScreen(ZFQEngineBridge bridge) {
		ArrayList<ZFQRollEngine> engines=bridge.getEngineList();
		for(int i=0;i<engines.size();i++){
			ZFQRollEngine engine=engines.get(i);
			// The break leaves the whole engine loop, so engines after the first successful one
			// get no fire either.
			if(engine.isSuccess()){
				break;
			}else{

				// Walks back along the rail from the last ball's position, 28 units per drop, at
				// most 8 drops, stopping once pos is no longer positive. Example: pos 100 drops at
				// 100, 72, 44 and 16, then -12 ends the loop with 4 drops.
				int pos=engine.getLastBall().getPOS();
				ZFQRail rail=engine.getRail();
				 int drops=0;
				while(pos>0){
	   	             float[] xyz=rail.getPosition(pos);
	   	             
	   	            // Runs after the small bomb from fireDown finishes: removes balls at the rail
	   	            // point through the bridge and plays the slowed sound.
	   	            AnimationFinishPos af= new AnimationFinishPos(bridge) {
						
						@Override
						public void haveFinish(int depth) {
							((ZFQEngineBridge)getObj()).bombPos(getX(),getY()); //销毁
							BirdZumaGame.SOUND_POOL
							.playSoundSlow(3);
						}
					};
					
					
					af.setX(xyz[0]);
					af.setY(xyz[1]);

					// Each flame starts 480 right and 800 above its rail point. Its random
					// duration of 0–2 s is halved inside fireDown, so flames land at staggered
					// times within a second.
					fireDown(480+xyz[0], 800+xyz[1], xyz[0], xyz[1], 0+2*random.nextFloat(),af);
					pos-=28;
					drops++;
					if(drops>=8){
						break;
					}
				}
			}
			
		}
		
	}

	@Override
	public void happenBomb(float x,float y,AnimationFinish af) {
		SimpleScaleAnimation bomb = (SimpleScaleAnimation) smallbombPool
				.obtain();
		// Pooled bombs may come back with the last scale they ended at, so scale is reset to 1
		// before reuse; happenBomb2 and happenBomb3 do the same.
		bomb.setScale(1);
		bomb.setPosition(x, y); // 爆炸
        bomb.setListen(af);
		AnimationManager.insts(13).addSimpleAnimation(bomb);

	}
	
	public void happenBomb2(float x,float y,AnimationFinish af) {
		SimpleScaleAnimation bomb = (SimpleScaleAnimation) qunbombPool
				.obtain();
		bomb.setScale(1);
		bomb.setPosition(x, y); // 爆炸
        bomb.setListen(af);
		AnimationManager.insts(14).addSimpleAnimation(bomb);

	}
	
	
	/**
	 * Lightning impact effect with no listener; happenLightBomb calls it after removing balls.
	 */
	public void happenBomb3(float x,float y){
		SimpleScaleAnimation bomb = (SimpleScaleAnimation) bigLigthtBombPool
				.obtain();
		bomb.setScale(1);
		bomb.setPosition(x, y); // 爆炸
		AnimationManager.insts(15).addSimpleAnimation(bomb);
	}

	@Override
	public void addMagicFire(float x,float y) {
		// Builds an unpooled looping effect for the named asset, with a radius-24 circle centred
		// on the prop. A pooled star from addMagic is attached as its back animation. The seven
		// methods that follow repeat this pattern for their own asset names.
		SimpleCircleAnimation sa=new SimpleCircleAnimation(assetManager.getAnimation("MagicFire"),"MagicFire");
		
		sa.setCircle(new Circle(x, y, 24));
		sa.setPosition(x, y);
		sa.setLoop(true);
		sa.setBackAnimation(addMagic(x,y));
		sa.setLoopTime(10);
		AnimationManager.insts(8).addSimpleAnimation(sa);
	}
	
	@Override
	public void addMagicDownFire(float x,float y) {
		SimpleCircleAnimation sa=new SimpleCircleAnimation(assetManager.getAnimation("MagicDownFire"),"MagicDownFire");
		
		sa.setCircle(new Circle(x, y, 24));
		sa.setPosition(x, y);
		sa.setLoop(true);
		sa.setBackAnimation(addMagic(x,y));
		sa.setLoopTime(10);
		AnimationManager.insts(8).addSimpleAnimation(sa);
	}
	
	@Override
	public void addMagicColor(float x,float y) {
		SimpleCircleAnimation sa=new SimpleCircleAnimation(assetManager.getAnimation("MagicColor"),"MagicColor");
		
		sa.setCircle(new Circle(x, y, 24));
		sa.setPosition(x, y);
		sa.setLoop(true);
		sa.setBackAnimation(addMagic(x,y));
		sa.setLoopTime(10);
		AnimationManager.insts(8).addSimpleAnimation(sa);
	}
	
	@Override
	public void addMagicBack(float x,float y) {
		SimpleCircleAnimation sa=new SimpleCircleAnimation(assetManager.getAnimation("MagicBack"),"MagicBack");
		
		sa.setCircle(new Circle(x, y, 24));
		sa.setPosition(x, y);
		sa.setLoop(true);
		sa.setBackAnimation(addMagic(x,y));
		sa.setLoopTime(10);
		AnimationManager.insts(8).addSimpleAnimation(sa);
	}
	
	@Override
	public void addMagicLight(float x,float y) {
		SimpleCircleAnimation sa=new SimpleCircleAnimation(assetManager.getAnimation("MagicLight"),"MagicLight");
		
		sa.setCircle(new Circle(x, y, 24));
		sa.setPosition(x, y);
		sa.setLoop(true);
		sa.setBackAnimation(addMagic(x,y));
		sa.setLoopTime(10);
		AnimationManager.insts(8).addSimpleAnimation(sa);
	}
	
	@Override
	public void addMagicDye(float x,float y) {
		SimpleCircleAnimation sa=new SimpleCircleAnimation(assetManager.getAnimation("MagicDye"),"MagicDye");
		
		sa.setCircle(new Circle(x, y, 24));
		sa.setPosition(x, y);
		sa.setLoop(true);
		sa.setBackAnimation(addMagic(x,y));
		sa.setLoopTime(10);
		AnimationManager.insts(8).addSimpleAnimation(sa);
	}
	
	@Override
	public void addMagicStop(float x,float y) {
		SimpleCircleAnimation sa=new SimpleCircleAnimation(assetManager.getAnimation("MagicStop"),"MagicStop");
		
		sa.setCircle(new Circle(x, y, 24));
		sa.setPosition(x, y);
		sa.setLoop(true);
		sa.setBackAnimation(addMagic(x,y));
		sa.setLoopTime(10);
		AnimationManager.insts(8).addSimpleAnimation(sa);
	}
	
	
	@Override
	public void addMagicSlow(float x,float y) {
		SimpleCircleAnimation sa=new SimpleCircleAnimation(assetManager.getAnimation("MagicSlow"),"MagicSlow");
		
		sa.setCircle(new Circle(x, y, 24));
		sa.setPosition(x, y);
		sa.setLoop(true);
		sa.setBackAnimation(addMagic(x,y));
		sa.setLoopTime(10);
		AnimationManager.insts(8).addSimpleAnimation(sa);
	}
	
	
	@Override
	public BaseAnimation addMagic(float x,float y) {
		// Looping star from the star pool, added to slot 1 and returned so a magic prop can hold
		// it as its back animation.
		BaseAnimation star=starPool.obtain();
		star.setPosition(x, y);
		star.setLoop(true);
		star.setLoopTime(10);
		AnimationManager.insts(1).addSimpleAnimation(star);
		
		return star;
	}

	@Override
	public void addLightBall(float x, float y, float delay,AnimationFinish af) {
		SimpleAnimation light = (SimpleAnimation) smallLigthtPool
				.obtain();
		light.setPosition(x, y);
		// Waits delay seconds before playing, then calls af when done; addLightBall2 does the same
		// with the newer light asset in slot 16.
		light.setDelayTime(delay);
		light.setListen(af);
		AnimationManager.insts(3).addSimpleAnimation(light);
	}

	@Override
	public void dyeTrigger(float x, float y, Color c) {
		SimpleAnimation smoke = (SimpleAnimation) smokePool
				.obtain();
		smoke.setPosition(x, y);
		// Tints the smoke with the dye color so the effect matches the color balls become.
		smoke.setColor(c);
		BirdZumaGame.SOUND_POOL
		.playSound(25);
		AnimationManager.insts(5).addSimpleAnimation(smoke);
	}

	@Override
	public void bigBombTrigger(float x, float y) {
		SimpleScaleAnimation bomb = (SimpleScaleAnimation) bombPool
		.obtain();
		bomb.setPosition(x, y);
		bomb.setScale(1);
		AnimationManager.insts(6).addSimpleAnimation(bomb);
	}

	@Override
	public void tailTrigger(float x, float y, final int t, ZFQEngineBridge bridge) {
		// Fires 9 tails outward from (x,y), 40 degrees apart (0 to 320), each travelling 420
		// units. Sprite rotation is offset by -45 degrees from its travel angle. Travel time grows
		// with t: t = 2 gives 0.9 s.
		float line=420;
		float gap=40;
	   for(int i=0;i<9;i++){
		   SimpleDegressAnimation tail = (SimpleDegressAnimation) tailPool
		   .obtain();
		   float rad=i*gap*MathUtils.degreesToRadians;
		   
		   float x2=x+MathUtils.cos(rad)*line;
		   float y2=y+MathUtils.sin(rad)*line;
		   
		   tail.setPosition(x, y);
		   tail.setDegress(i*gap-45);
		   AnimationManager.insts(7).addSimpleAnimation(tail).MoveTo(tail, x2, y2, 0.5f+t*0.2f);
	   }
	}
	
	
	
	public void happenLightBomb(ZFQEngineBridge bridge){  //地图上的随机选中位置产生闪电
		// Splits 8 strikes evenly across engines by integer division: 1 engine gets 8, 3 engines
		// get 2 each, and 5 or more get none.
		int strikes=8;
		strikes/=bridge.getEngineList().size();
		for(int k=0;k<bridge.getEngineList().size();k++){
			ZFQRollEngine engine=bridge.getEngineList().get(k);
			
			ZFQRail rail=engine.getRail();
			for(int i=0;i<strikes;i++){
				float[] pos=rail.randomPos();
				final SimpleOrgAnimation lightning = (SimpleOrgAnimation) bigLigthtPool
				.obtain();
				final int xx=(int) (pos[0]);
				// Lightning is drawn 445 units above the rail point, coordinates truncated to int.
				// The listener is given the rail point back (yy-445, shifted 5 left in x) so the
				// hit lands on the balls. Strikes on one rail start 0.4 s apart.
				final int yy=(int) (pos[1]+445);
                lightning.setPosition(xx,yy);
                lightning.setScale(1);
                lightning.setDelayTime(i*0.4f);
                lightning.setListen(new AnimationFinishPos(bridge) {
					
					@Override
					public void haveFinish(int depth) {
						// On finish, removes balls around the struck point through the bridge with
						// 48 as the extra argument, plays sound 10 and shows the impact bomb
						// there.
						ZFQEngineBridge bridge = (ZFQEngineBridge) getObj();
						bridge.bombPosEx(getX(),getY(),48); //销毁
						BirdZumaGame.SOUND_POOL
						.playSound(10);
						happenBomb3(getX(),getY());
					}
				}.setX(xx-5).setY(yy-445));
                AnimationManager.insts(12).addSimpleAnimation(lightning);
				
			}
		}
		
	}




	@Override
	public void addLightBall2(float x, float y, float delay,AnimationFinish af) {
		// Same as addLightBall but uses the newlight pool and slot 16.
		SimpleAnimation light = (SimpleAnimation) newlightPool
				.obtain();
		light.setPosition(x, y);
		light.setDelayTime(delay);
		light.setListen(af);
		AnimationManager.insts(16).addSimpleAnimation(light);
	}

}
