/*
 * Moves a chain of balls along a rail and resolves what hits it. The list balls is kept in rail
 * order: index 0 is the rearmost ball (lowest POS), and the last ball is the furthest along.
 * update() runs each frame: it advances props and tweens, feeds new balls in at the rear, then
 * engineBallDriver acts on the state held by the bridge. Shot balls are either inserted into the
 * chain or apply their special effect. Runs of three or more matching balls are removed and their
 * objects go back to the static per-color pools. Gaps left behind are closed over later frames by
 * powerBallList and bufferingBallsList.
 */
package com.synovik.game.zuma.lib.engine;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SimpleDegressAnimation;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.AnimationFinishBall;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.ball.ZFQBallAccessor;
import com.synovik.game.zuma.lib.ball.ZFQBallEnterRailFinish;
import com.synovik.game.zuma.lib.ball.ZFQPoolBall;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.prop.ZFQPropListen;
import com.synovik.game.zuma.lib.prop.ZFQPropYield;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.lib.trigger.ZFQBallTrigger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/**
 *发球器
 */

public class ZFQRollEngine implements ZFQPropListen{
	/**
	 * engineBallDriver switches on these states; any state it does not list, such as FastState or
	 * OtherState, falls to the default and drives at normal speed.
	 */
	public enum EngineStateEx{
	FastState,PauseState,BackState,OverState,TimeUpState,TitleState,
	InitState,NormalState,SlowState,SuccessState,GameOverState,GamePassState,OtherState};
	
	/**
	 * Seconds between reward steps in the success animation.
	 */
	private static final float scoreStep=0.1f;
	/**
	 * Number of precomputed color ids that randomBall cycles through.
	 */
	public static final int POOL_SIZE=100;
	/**
	 * When a buffered gap finishes, switchTime is set to this, and the remaining fraction is added
	 * to the step interval in normalDriver to ease the chain back to speed.
	 */
	public static final float SWITCH_NORMAL_TIME=0.2f;
	/**
	 * One pool per ball id, indexed by getId(), and shared by every engine. resetBallPool must
	 * fill it before any constructor runs initBalls.
	 */
	private static ZFQPoolBall[] ballsPool=new ZFQPoolBall[ZFQBall.BALLS_NUMBER];
	/**
	 * Static source used only to fill ballPool with color ids.
	 */
	private static final Random randomBall=new Random();
	
	
	
	//整个游戏的Engine  该用最全的命令    对三种模式的Engine
	private ZFQEngineListen listen;
	/**
	 * Ball POS increases with list index, so getFirst() is the rear ball where new balls enter and
	 * getLast() is the front ball tested against overPos.
	 */
	private LinkedList<ZFQBall> balls=new LinkedList<ZFQBall>();
	//缓冲球链
	private LinkedList<ZFQBall> bufferingBallsList=new LinkedList<ZFQBall>();
	//动态的需要检查的多个时间段
	private LinkedList<IntervalBallsCombo> powerBallList=new LinkedList<IntervalBallsCombo>();
	
	/**
	 * Source of screen coordinates for the magic pickups spawned by the prop handlers.
	 */
	private Random random=new Random();
	
	/**
	 * Title-screen trail sprites, positioned by forwardStarDriver and drawn in TitleState.
	 */
	private Sprite stars[]=new Sprite[STAR_NUM];
	
	/**
	 * Scratch buffer that addBallToRailList reuses to pass x, y and rotation to setBallXY.
	 */
	private float shootedBallAdjust[]=new float[3];
	//----------------------时间变量-----------------------------
	private float engineUpdateTime=0;
	/**
	 * Counts down from SWITCH_NORMAL_TIME; while it is positive, normalDriver lengthens its step
	 * interval.
	 */
	private float switchTime=0;
	//共12星球
	
	public static final int STAR_NUM=12;
	//随机颜色的依据
	private int ballPoolIndex=0;
	/**
	 * Cyclic table of color ids; once all POOL_SIZE entries are used, the sequence repeats until
	 * resetBallRandomPool refills it.
	 */
	private int ballPool[]=new int[POOL_SIZE];
	//星球的创建依据
	private int starPos[]=new int[STAR_NUM];
	//检测碰撞的检测线
	private Vector2 pointbegin=new Vector2();
	/**
	 * pointbegin/pointend hold a rail chord and shootedbegin/shootedend hold the shot's segment;
	 * they are reused on each test in ballCrossRail.
	 */
	private Vector2 pointend=new Vector2();
	private Vector2 shootedbegin=new Vector2();
	private Vector2 shootedend=new Vector2();
	
	//后退的时间阶段
	private float backSumTime=0;
	//初始化的时间阶段
	private float initSumTime=0;
	//结束时间阶段
	private float overTime=0;
	/**
	 * Front ball position captured by setOver, used as the base offset in overDriver.
	 */
	private int overOffset=0;
	
	//星球动画
	private int starStep=40;
	/**
	 * starTime accumulates seconds, and starSumStep is the rail position of the leading star.
	 */
	private float starTime=0;
	private int starSumStep=0;
	
	//积分动画
	private float scoreTime=0;
	/**
	 * Cycles through 1..5, so success rewards go 10, 20, 30, 40, 50 and then back to 10.
	 */
	private int rewardIndex=1;
	//结束缓冲
	private int overCacheTime=60;
	
	//完成动画最后球位置
	private int lastPos=0;
	
	//各个模块引用
	private ZFQFrog frog; //循环引用
	private ZFQRail rail;
	private ZFQBallTrigger trigger;
	private ZFQGameSound gameSound;
	private ZFQPropYield yieldProp;
	private ZFQEngineBridge bridge;
	private ZFQEngineParam param;
	private TweenManager manager;

	/**
	 * Copies param so later changes stay local to this engine. Cuts starSprite into twelve 27x27
	 * cells, registers the ball tween accessor, and builds the starting chain. ballsPool must
	 * already be filled.
	 */
	public ZFQRollEngine(ZFQRail railParam,ZFQFrog frogParam,ZFQGameSound soundParam,
			ZFQBallTrigger triggerParam,ZFQEngineBridge bridgeParam,ZFQEngineParam param,Sprite starSprite){
		frog=frogParam;
		rail=railParam;
		trigger=triggerParam;
		gameSound=soundParam;
		yieldProp=new ZFQPropYield();
		yieldProp.setListen(this);
		
		bridge=bridgeParam;
		this.param=new ZFQEngineParam(param);
		int i=0;
		for(i=0;i<STAR_NUM;i++){
			stars[i]=new Sprite(starSprite,i*27,0,27,27);
			stars[i].setSize(27,27);
		}
		// Overwrites stars 6..11 with copies of stars 5..0 (i=6 copies index 5, i=11 copies index
		// 0), so the trail's second half mirrors its first.
		for(i=6;i<STAR_NUM;i++){
			stars[i]=new Sprite(stars[STAR_NUM-i-1]);
			stars[i].setSize(27,27);
		}
		
		//初始化相关的变量
		manager=new TweenManager();
		Tween.registerAccessor(ZFQBall.class, new ZFQBallAccessor());
		initBalls();
		
	}
	/**
	 * Fills the table with ids in [0, CURRENT_LEV_BALLS_NUMBER) and rewinds, so each new level
	 * starts a fresh sequence.
	 */
	public void resetBallRandomPool(){
		for(int i=0;i<POOL_SIZE;i++){
			ballPool[i]=randomBall.nextInt(ZFQBall.CURRENT_LEV_BALLS_NUMBER);
		}
		ballPoolIndex=0;
	}
	public int randomBall(){
		if(ballPoolIndex>=POOL_SIZE)
			ballPoolIndex=0;
		return ballPool[ballPoolIndex++];
	}
	/**
	 * Rebuilds every color pool, clearing any old one first. Each pool is warmed with 20 objects
	 * by obtaining and immediately freeing them.
	 */
	public static void resetBallPool(SimpleAssetManager assetManager){
		for(int i=0;i<ballsPool.length;i++){
			if(ballsPool[i]!=null)
				ballsPool[i].clear();
			ballsPool[i]=new ZFQPoolBall(i, assetManager);
			for(int j=0;j<20;j++){
				ballsPool[i].free(ballsPool[i].obtain());
			}
		}
	}
	public static ZFQBall getBallFromPool(int id){
		return ballsPool[id].obtain();
	}
	public void stateListen(ZFQEngineListen l){
		listen=l;
	}
	public void setBlastTrigger(ZFQBallTrigger t){
		trigger=t;
	}
	/**
	 * Places initBall balls behind the rail start at spacing L = ballBetweenLen; with 3 balls the
	 * positions are -3L, -2L and -L. The InitState driver then rolls them in.
	 */
	private void initBalls(){
		resetBallRandomPool();
		for(int i=0;i<param.getInitBall();i++){
			ZFQBall ball=ballsPool[randomBall()].obtain();
			ball.setPos((int)(i*ZFQBall.ballBetweenLen-param.getInitBall()*ZFQBall.ballBetweenLen));
			balls.add(ball);
			updateBallPosition(ball);
		}
		// Counts the starting balls as produced, so produceBalls continues from this total.
		param.setOutBall(param.getInitBall());
	}
	public ZFQRail getRail(){
		return rail;
	}
	
	
	/**
	 * Only when the shot ball's POS lies outside [beginpos, endpos] does this walk the rail in
	 * steps of L. Each rail chord is tested against the segment from the shot ball's (x,y) to
	 * (sx,sy). An index outside the rail data ends the test with false; a crossing marks the ball
	 * setThroughGap.
	 */
	private boolean ballCrossRail(int beginpos,int endpos,ZFQBall shootedBall){
		if(shootedBall.getPOS()>endpos||shootedBall.getPOS()<beginpos){
			ArrayList<float[]> railArrayList=rail.getRailData();
			int raildLen=railArrayList.size();
			for(int i=beginpos;i<endpos-ZFQBall.ballBetweenLen;i+=ZFQBall.ballBetweenLen){
				if(i<0||i>=raildLen||i+ZFQBall.ballBetweenLen>=raildLen)
					return false;
				pointbegin.x=railArrayList.get(i)[0];
				pointbegin.y=railArrayList.get(i)[1];
				pointend.x=railArrayList.get((int)ZFQBall.ballBetweenLen+i)[0];
				pointend.y=railArrayList.get((int)ZFQBall.ballBetweenLen+i)[1];
				
				shootedbegin.x=shootedBall.getX();
				shootedbegin.y=shootedBall.getY();
				shootedend.x=shootedBall.getSx();
				shootedend.y=shootedBall.getSy();
				if(Tool.cross(pointbegin, pointend, shootedbegin, shootedend)){
					shootedBall.setThroughGap();
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Checks each pair of neighbours that has an obvious gap, and marks the shot setGap if its
	 * path crosses the rail inside that gap.
	 */
	private boolean ballIsGapRail(ZFQBall shootedBall){
		ZFQBall b;
		boolean first=false;
		ZFQBall prevBall=null;
		for(int i=0;i<balls.size();i++){
			b=balls.get(i);
			if(!first){
				prevBall=b;
				first=true;
				continue;
			}
			if(b.haveObviousGap(prevBall)&&ballCrossRail(prevBall.getPOS(),b.getPOS(),shootedBall)){
				shootedBall.setGap();
				return true;
			}
			prevBall=b;
		}
		return false;
	}
	
	/**
	 * The order of steps matters. Prop effects fire first, then the balls leave the chain, bombs
	 * are reported, and the trigger gets a finish callback. That callback rescans for gaps with
	 * the incremented depth and refreshes the frog. The balls are then freed to their pools, and
	 * the caller's list is cleared.
	 */
	private void blastRemoveBallsFromRail(LinkedList<ZFQBall> removeBalls,boolean magic,int depth){
		ZFQBall b;
		updateEngineState(removeBalls);
		yieldProp.blast(removeBalls);
		for(int i=0;i<removeBalls.size();i++){
			b=removeBalls.get(i);
			balls.remove(b);
		}
		for(int i=0;i<removeBalls.size();i++){
			b=removeBalls.get(i);
			if(b.isBomb()){
				gameSound.playBomb();
				bridge.bombRemove(b);
			}
		}
		if(!removeBalls.isEmpty()){
			trigger.blastTrigger(removeBalls,depth,magic, new AnimationFinish(){
				@Override
				public void haveFinish(int depth) {
					addNewBackPowerBall(null, null, depth);
					updateFrog();
				}
			});
		}
		for(int si=0;si<removeBalls.size();si++){
			b=removeBalls.get(si);
			ballsPool[b.getId()].free(b);
		}
		removeBalls.clear();
		
	}
	/**
	 * Collects every visible ball whose id equals the given ball's id; used with the ball that was
	 * hit, so a whole color is taken.
	 */
	private void clearAllSameBall(ZFQBall shootedBall,LinkedList<ZFQBall> removeBalls){
		for(int i=0;i<balls.size();i++){
			ZFQBall ball=balls.get(i);
			if(ball.getId()==shootedBall.getId()&&ball.isShow())
				removeBalls.add(ball);
		}
	}
	/**
	 * Acts on the shot ball's kind and returns it when the shot is used up. Arrow balls dye the
	 * first ball touched, fire balls blast at it, and clear or light balls remove the touched
	 * ball's whole color. Stone balls remove every ball within radius but always return null.
	 * Normal balls are inserted beside the ball they hit.
	 */
	private ZFQBall checkCollisionBalls(ZFQBall ball){
		if(ball!=null){
			//变色球
			if(ball.isArrowBall()){
				int SIZE=balls.size();
				for(int i=0;i<SIZE;i++){
					ZFQBall b=balls.get(i);
					if(ball.checkBallCollisionEx(b)){
						trigger.dyeTrigger(b.getCenterX(), b.getCenterY(), b.getBallColor());
						nextBallBegin();
						bridge.dyeRemove(b);
						return ball;
					}
				}
				return null;
				
			}else if(ball.isFireBall()){//闪电球
				
				int SIZE=balls.size();
				for(int i=0;i<SIZE;i++){
					ZFQBall b=balls.get(i);
					if(ball.checkBallCollisionEx(b)){
						trigger.bigBombTrigger(b.getCenterX(), b.getCenterY());
						bridge.bombRemove(b);
						nextBallBegin();
						gameSound.playBomb();
						return ball;
					}
				}
				return null;
			}else if(ball.isClear()||ball.isLightBall()){//清色球//闪光球
				
				LinkedList<ZFQBall> removeBalls=new LinkedList<ZFQBall>();
				for(int i=0;i<balls.size();i++){
					ZFQBall b=balls.get(i);
					if(ball.checkBallCollisionEx(b)){
						clearAllSameBall(b,removeBalls);
						if(!removeBalls.isEmpty()){
							gameSound.playClear();
							blastRemoveBallsFromRail(removeBalls, true,0);
						}
						nextBallBegin();
						return ball;
					}
				}
				return null;
			}else if(ball.isStone()){
				LinkedList<ZFQBall> removeBalls=new LinkedList<ZFQBall>();
				for(int i=0;i<balls.size();i++){
					ZFQBall b=balls.get(i);
					if(ball.checkBallCollisionRadius(b)){
						removeBalls.add(b);
					}
				}
				if(!removeBalls.isEmpty())
					gameSound.playBomb();
				blastRemoveBallsFromRail(removeBalls, true,0);
				return null;
			}else{
				int SIZE=balls.size();
				for(int i=0;i<SIZE;i++){
					ZFQBall b=balls.get(i);
					//一般球
					if(ball.checkBallCollisionEx(b)){
						int pre=b.getPOS()-(int)ZFQBall.ballBetweenLen;//前一个点的位置
						int nex=b.getPOS()+(int)ZFQBall.ballBetweenLen;//后一个点的位置
						// A large sentinel distance for a neighbour point that falls off the rail.
						// If both points are off the rail, the distances tie and the ball is
						// inserted in front of the hit ball.
						float pdis=9999999;
						float ndis=9999999;
						if(pre>=0)
							pdis=ball.distanceDouble(rail.getPosition(pre));
						if(nex<rail.getRailData().size())
							ndis=ball.distanceDouble(rail.getPosition(nex));
						// With the hit ball at POS p, nex is p+L and pre is p-L. If the shot is
						// nearer to rail point p+L, it goes in after the hit ball (index i+1);
						// otherwise it takes position p at index i. A covered point (isTopLayer
						// false) skips insertion, and the scan tries the other balls.
						if(ndis<pdis){//向后加的
							//直接后插入   insert pos
							if(isTopLayer(nex))
								return addBallToRailList(i+1,ball,nex,b,false,rail.getPosition(nex));
						}else{//向前插入的
							if(isTopLayer(b.getPOS()))
								return addBallToRailList(i,ball,b.getPOS(),b,true,rail.getPosition(b.getPOS()));
						}
					}
				}
				//一般球判定没有相撞
			}
		}
		return null;
		
	}
	/**
	 * layerData holds inclusive [start, end] rail ranges where the rail is covered; a position
	 * inside any of them is not on the top layer.
	 */
	public boolean isTopLayer(int intoPos){
		ArrayList<int[]> layerData=rail.getLayerData();
		for(int i=0;i<layerData.size();i++){
			if(intoPos>=layerData.get(i)[0]&&intoPos<=layerData.get(i)[1])
				return false;
		}
		return true;
	}
	protected void updateFrog() {
		frog.refushBall();
	}
	/**
	 * Must follow every POS change; it copies screen x, y and scale from the rail data at the
	 * ball's POS.
	 */
	private void updateBallPosition(ZFQBall ball){
		ball.setBallXYNotLock(rail.getPosition(ball.getPOS()));
		ball.scale=rail.getScale(ball.getPOS());
	}
	/**
	 * Moves powerBall forward by maxStep, then walks toward the front restoring spacing L. A ball
	 * exactly L ahead ends the cascade and is returned. A ball too close is pushed by L-d. A ball
	 * too far is pulled back only if the excess is no larger than the last step. A locked ball
	 * aborts with null, leaving earlier moves in place.
	 */
	private ZFQBall pushBallsEx(ZFQBall powerBall,int maxStep,LinkedList<ZFQBall> ballList){
		if(powerBall==null)
			return null;
		boolean firstBall=true;
		ZFQBall prevBall=powerBall;
		
		int powerIndex=ballList.indexOf(powerBall);
		int perfectDistance=(int)ZFQBall.ballBetweenLen;
		if(powerIndex>=0){
			for(int i=powerIndex;i<ballList.size();i++){
				ZFQBall b=ballList.get(i);
				if(b.positionIsLock())
					return null;
				if(firstBall){
					firstBall=false;
					prevBall=b;
					b.addPOS(maxStep);
					updateBallPosition(b);
					continue;
				}else{
					int d=b.getPOS()-prevBall.getPOS();
					if(d==perfectDistance)//到头了
						return b;
					else if(d<perfectDistance){//后一个球离前一球太近
						// Example with L=30: pushing by 5 leaves the next ball at d=25, so it is
						// pushed 5 as well, and the cascade continues.
						maxStep=perfectDistance-d;
						b.addPOS(maxStep);
						updateBallPosition(b);
						prevBall=b;
					}else if(d>perfectDistance){//不可能 但是需要补救
						if(Math.abs(perfectDistance-d)>Math.abs(maxStep))
							return b;
						maxStep=perfectDistance-d;
						b.addPOS(maxStep);
						updateBallPosition(b);
						prevBall=b;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Run after the ball at powerBall has been moved back by haveBack, which is made positive. The
	 * first loop walks forward and drags followers back by their getPosGap, stopping at a lock, a
	 * gap of 0 or less, or a gap at least 8 larger than the previous move. The second loop walks
	 * toward the rear and resolves overlaps. It returns the rear ball if that cascade reaches
	 * index 0.
	 */
	private ZFQBall pullBallsEx(ZFQBall powerBall,int haveBack,LinkedList<ZFQBall> ballList){
		if(powerBall==null||haveBack==0)
			return null;
		if(haveBack<0)
			haveBack*=-1;
		int powerIndex=ballList.indexOf(powerBall);
		if(powerIndex>=0){
			ZFQBall prevBall=null;
			int haveMove=haveBack;
			for(int i=powerIndex;i<ballList.size();i++){
				ZFQBall b=ballList.get(i);
				if(b.positionIsLock())
					break;
				if(prevBall==null){
					prevBall=b;
					updateBallPosition(b);
				}else{
					int d=b.getPosGap(prevBall);
					int sd=d-haveMove;
					if((haveMove>0&&sd>=8)||d<=0)
						break;
					b.addPOS(d*-1);
					haveMove=d;
					updateBallPosition(b);
					prevBall=b;
				}
			}
			prevBall=null;
			for(int i=powerIndex;i>=0;i--){
				ZFQBall b=ballList.get(i);
				if(b.positionIsLock())
					return null;
				if(prevBall==null){
					prevBall=b;
					updateBallPosition(b);
				}else{
					int d=prevBall.getPosGap(b);
					if(d>=0)//到头了
						break;
					b.addPOS(d);
					updateBallPosition(b);
					prevBall=b;
					// The returned rear ball tells bufferAndComboEngineDriver that the rear of the
					// chain was shoved.
					if(i==0)
						return b;
				}
			}
		}
		return null;
	}
	/**
	 * Walks toward the front while each next ball is distanceSuitable to the last one accepted,
	 * and returns the front ball of the contiguous group.
	 */
	public ZFQBall getContinuationLast(ZFQBall first){
		ZFQBall currentBall;
		int index=balls.indexOf(first);
		for(int i=index+1;i<balls.size();i++){
			currentBall=balls.get(i);
			if(!currentBall.distanceSuitable(first))
				break;
			else
				first=currentBall;
		}
		return first;
	}
	/**
	 * Walks toward the rear in the same way and returns the rearmost ball of the group. A ball
	 * that is not in the list is returned unchanged.
	 */
	private ZFQBall getContinuationFirst(ZFQBall first){
		ZFQBall currentBall;
		int index=balls.indexOf(first);
		for(int i=index-1;i>=0;i--){
			currentBall=balls.get(i);
			if(!currentBall.distanceSuitable(first))
				break;
			else
				first=currentBall;
		}
		return first;
	}
	/**
	 * Runs only while bridge.gameBegining() holds. Once param reports finished and the chain is
	 * empty, it switches to SuccessState. Otherwise it adds at most one ball per call at the rear.
	 */
	private void produceBalls(){
		if(bridge.gameBegining()){
			if(param.isFinish()){
				//构成判定
				if(balls.isEmpty()){
					bridge.changeToState(EngineStateEx.SuccessState);
					rail.allClear();
				}
			}else{
				if(!balls.isEmpty()){
					ZFQBall b=balls.getFirst();
					// If the rear ball is beyond L, a fresh ball is added without setting a
					// position. If it is between 0 and L, the new ball goes exactly L behind; with
					// the rear at 10 and L=30, that is -20. A rear ball still at a negative
					// position adds nothing.
					if(b.getPOS()>ZFQBall.ballBetweenLen){
						balls.addFirst(ballsPool[randomBall()].obtain());
						updateBallPosition(balls.getFirst());
						param.outBallAdd();
					}else if(b.getPOS()>=0){
						ZFQBall ball=ballsPool[randomBall()].obtain();
						ball.setPos((int) (b.getPOS()-ZFQBall.ballBetweenLen));
						balls.addFirst(ball);
						updateBallPosition(balls.getFirst());
						param.outBallAdd();
					}
				}else{
					balls.addFirst(ballsPool[randomBall()].obtain());
					updateBallPosition(balls.getFirst());
					param.outBallAdd();
				}
			}
		}
	}
	public void switchToNormal(){
		switchTime=SWITCH_NORMAL_TIME;
	}
	/**
	 * The parameter shadows the field; calls changeBirdState(0) on every ball of whichever list is
	 * passed.
	 */
	public void stopAllBall(LinkedList<ZFQBall> balls){
		for(int i=0;i<balls.size();i++){
			balls.get(i).changeBirdState(0);
		}
	}
	/**
	 * Builds up delta until the step interval is reached. The interval and step size come from the
	 * rail speed table, read at the front of the rear contiguous group. The whole chain is then
	 * pushed from index 0, and passing overPos switches to OverState. If a buffered pull shoved
	 * the rear ball, the timer drops to -0.3, which delays the next step by 0.3 s more.
	 * life(delta) runs for each ball every frame.
	 */
	private void normalDriver(float delta,int speedIndex){
		ZFQBall b;
		
		if(!balls.isEmpty()){
			engineUpdateTime+=delta;
			ZFQBall powerBall=balls.get(0);
			//小球群组的最后一个的位置决定速度
			ZFQSpeedMode sm=rail.getRailSpeedFormPos(getContinuationLast(powerBall).getPOS(),speedIndex);
			float curUpdateTime=sm.getTime();
			int curSpeed=sm.getSpeed();
			if(switchTime>0){
				switchTime-=delta;
				// Example: with switchTime at 0.15 after a 0.05 s frame, 0.75 s is added to the
				// interval.
				curUpdateTime+=(switchTime/SWITCH_NORMAL_TIME);
			}
			if(engineUpdateTime>=curUpdateTime){
				// Subtracting rather than zeroing carries leftover time into the next step.
				engineUpdateTime-=curUpdateTime;
				stopAllBall(balls);
				pushBallsEx(powerBall, curSpeed, balls);//向前推进的除了最后一个球的其他的球的操作
				if(balls.getLast().getPOS()>rail.getOverPos()){
					bridge.changeToState(EngineStateEx.OverState);
					frog.over();
					manager.killAll();
				}else//缓冲球链的推进
					if(bufferAndComboEngineDriver(delta)){//如果后面有消除了就再送一点事件
						engineUpdateTime=-0.3f;
					}
			}
			for(int i=0;i<balls.size();i++){
				b=balls.get(i);
				b.life(delta);
			}
		}
	}
	
	/**
	 * At each BACK_SPEED interval, adds the rail's back speed to each ball from the rear until a
	 * locked ball is reached, and keeps gap closing running.
	 */
	private void backDriver(float delta){
		backSumTime+=delta;
		
		if(backSumTime>=rail.getTime(ZFQRail.BACK_SPEED)){
			backSumTime-=rail.getTime(ZFQRail.BACK_SPEED);
			for(int i=0;i<balls.size();i++){
				ZFQBall b=balls.get(i);
				if(b.positionIsLock())
					break;
				b.addPOS(rail.getSpeed(ZFQRail.BACK_SPEED));
				updateBallPosition(b);
			}
			bufferAndComboEngineDriver(delta);
		}
	}
	/**
	 * Used by both InitState and OverState and shares initSumTime. At each BACK_SPEED interval,
	 * moves every ball by BALL_ENTER_STEP and returns true on the frames where a step happened.
	 */
	private boolean forwardDriver(float delta,LinkedList<ZFQBall> ballList){
		//前进的时间变量大于了某个特定的
		if(!ballList.isEmpty()){
			initSumTime+=delta;
			if(initSumTime>=rail.getTime(ZFQRail.BACK_SPEED)){
				initSumTime-=rail.getTime(ZFQRail.BACK_SPEED);
				for(int i=0;i<ballList.size();i++){
					ZFQBall b=ballList.get(i);
					b.addPOS(ZFQBall.BALL_ENTER_STEP);
					updateBallPosition(b);
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Lays balls out from the front backward: the front goes to overOffset plus 12 for each
	 * elapsed 0.02 s, and each ball sits L behind the one after it. At overTime 0.05 the frame
	 * count is 2, so the front is at overOffset+24.
	 */
	private boolean overDriver(float delta,LinkedList<ZFQBall> ballList,int finishNum){
		if(ballList.isEmpty())
			return false;
		overTime+=delta;
		int frameNumber=(int)(overTime/0.02f);
		frameNumber*=12;
		int lastframe=frameNumber+overOffset;
		
		for(int i=ballList.size()-1;i>=0;i--){
			ZFQBall b=ballList.get(i);
			b.setPos(lastframe);
			updateBallPosition(b);
			lastframe=(int)(lastframe-ZFQBall.ballBetweenLen);
		}
		return true;
	}
	/**
	 * At each INIT_SPEED interval, the lead star advances 40 and the others trail 40 apart. After
	 * three steps, star 0 is at 120, star 1 at 80 and star 11 at -320. Returns true once the lead
	 * passes the rail end by more than 100.
	 */
	private boolean forwardStarDriver(float delta){
		starTime+=delta;
		if(starTime>rail.getTime(ZFQRail.INIT_SPEED)){
			starTime-=rail.getTime(ZFQRail.INIT_SPEED);
			starSumStep+=starStep;
			for(int i=0;i<STAR_NUM;i++){
				float pos[]=rail.getPosition(starSumStep-starStep*i);
				Tool.center(stars[i],pos[0],pos[1]);
				starPos[i]=starSumStep-starStep*i;
			}
			if((starSumStep-100)>rail.getLastPos())
				return true;
		}
		return false;
	}
	
	public boolean successAnimationFinish(){
		if(lastPos>rail.getLastPos())
			return true;
		else
			return false;
	}
	/**
	 * Every 0.1 s, lastPos moves 2L further and a score popup appears at that rail point. Passing
	 * the rail end switches to GamePassState. lastPos starts from the last front position that
	 * update recorded.
	 */
	private void produceSuccessScoreAnimation(float delta){
		scoreTime+=delta;
		if(scoreTime>scoreStep){
			scoreTime-=scoreStep;
			lastPos+=(ZFQBall.ballBetweenLen*2);
			if(lastPos>rail.getLastPos()){
				bridge.changeToState(EngineStateEx.GamePassState);
			}else{
				float pos[]=rail.getPosition(lastPos);
				if(rewardIndex>=6)
					rewardIndex=1;
				trigger.rewardScore(rewardIndex*10, pos[0], pos[1]);
				gameSound.playBlast();
				rewardIndex++;
			}
		}
	}
	private void engineBallDriver(float delta){
		boolean shouldMove;
		switch(bridge.getEngineState()){
			case NormalState:
				normalDriver(delta,ZFQRail.NORMAL_SPEED);
				break;
			case TitleState:
				boolean over=forwardStarDriver(delta);
				if(over){
					bridge.changeToState(EngineStateEx.InitState);
					rewardIndex=1;
				}
				break;
			case InitState:
				shouldMove=forwardDriver(delta,balls);
				if(shouldMove&&balls.getFirst().getPOS()>=0){
					bridge.changeToState(EngineStateEx.NormalState);
				}
				break;
			case SlowState:
				normalDriver(delta,ZFQRail.SLOW_SPEED);
				break;
			case BackState:
				backDriver(delta);
				break;
			case PauseState:
			case TimeUpState:
				
				break;
			// overCacheTime counts calls, not seconds: the first 60 frames in OverState only clear
			// the shot. restart sets it back to 60.
			case OverState:
				frog.clearShoot();
				if(overCacheTime>0){
					overCacheTime--;
					break;
				}
				shouldMove=forwardDriver(delta,balls);
				if(shouldMove&&balls.getFirst().getPOS()>rail.getLastPos()){
					bridge.changeToState(EngineStateEx.GameOverState);
				}
				break;
			case SuccessState:
				produceSuccessScoreAnimation(delta);
				break;
			// Calls the listener on every frame spent in this state; stateListen must have been
			// called first.
			case GameOverState:
				listen.gameoverI();
				break;
			default:
				normalDriver(delta,ZFQRail.NORMAL_SPEED);
				break;
		}
	}
	
	/**
	 * Buffering balls move back at their own bounce speed, with no gap check, and drag their
	 * neighbours. At most one finished buffering ball is removed per call because of the break.
	 * Each gap entry then moves its tail ball back at combo speed, limited to the gap. When the
	 * gap closes, the tail is tried for a blast. Returns true when a buffering pull reached the
	 * rear ball.
	 */
	public boolean bufferAndComboEngineDriver(float delta){
		boolean flag=false;
		for(int i=0;i<bufferingBallsList.size();i++){
			ZFQBall buffering=bufferingBallsList.get(i);
			int step=buffering.getBounceSpeed();
			boolean shouldMove=buffering.shouldBackUpdate(delta,step,rail.getSpeed(ZFQRail.COMBO_SPEED));
			if(shouldMove){
				int dis=forceBackBall(buffering, step, balls);
				ZFQBall ball=pullBallsEx(buffering, dis, balls);
				if(ball!=null&&balls.size()>0&&ball.equals(balls.getFirst())){
					flag=true;
				}
			}
			if(buffering.getBackFinish()){
				bufferingBallsList.remove(buffering);
				switchToNormal();
				break;
			}
		}
		for(int i=0;i<powerBallList.size();i++){
			IntervalBallsCombo interBall=powerBallList.get(i);
			boolean shouldMove=interBall.tailBall.shouldBackUpdate(delta, rail.getTime(ZFQRail.COMBO_SPEED), rail.getSpeed(ZFQRail.COMBO_SPEED));
			if(shouldMove){
				int dis=backBall(interBall.tailBall,rail.getSpeed(ZFQRail.COMBO_SPEED),balls);
				pullBallsEx(interBall.tailBall, dis, balls);
				if(interBall.isFinish()){
					interBall.enable=false;
					// Taken before the blast, because the blast may free this ball; it is dropped
					// if it has left the chain.
					ZFQBall backBall=getContinuationFirst(interBall.tailBall);
					//消除了撞击音效
					if(blastBallEx(interBall.tailBall, interBall.depth,false)){
						gameSound.playCombo();
						//判断backBall是否还在线上
						if(balls.indexOf(backBall)==-1)
							backBall=null;
					}else{
						gameSound.playCollision();
					}
					// Only gaps wider than 3L start a buffering bounce of the group behind the
					// closed gap.
					if(backBall!=null&&interBall.isBuffering()){
						//断裂球
						bufferingBallsList.add(backBall);
						backBall.setBackTime(rail.getTime(ZFQRail.COMBO_SPEED), rail.getSpeed(ZFQRail.COMBO_SPEED));
					}
				}
			}
		}
		
		// Disabled entries are removed with the iterator after the index loop, so the loop above
		// never shrinks the list mid-scan.
		if(!powerBallList.isEmpty()){
			for(Iterator<IntervalBallsCombo> sListIterator=powerBallList.iterator();sListIterator.hasNext();){
			      IntervalBallsCombo e=sListIterator.next();
			      if(!e.enable)
			    	  sListIterator.remove();
			}
		}
		return flag;
	}
	//backSteep 应该是一个负数
	private int backBall(ZFQBall tailBall,int backSteep,LinkedList<ZFQBall> balls2){
		int powerIndex=balls2.indexOf(tailBall);
		if(powerIndex<0){
			backSteep=0;
		}else if(powerIndex==0){
			tailBall.addPOS(backSteep);
		}else{
			ZFQBall prevBall=balls2.get(powerIndex-1);
			int dis=tailBall.getPosGap(prevBall);
			if(dis<=0){
				backSteep=0;
			}else
			if(dis>=Math.abs(backSteep)){
				tailBall.addPOS(backSteep);
			}else{
				tailBall.addPOS(dis*-1);
				backSteep=dis;
			}
		}
		return backSteep;
	}
	//只要不让小球叠起来就可以
	private int forceBackBall(ZFQBall tailBall,int backSteep,LinkedList<ZFQBall> balls2) {
		tailBall.addPOS(backSteep);
		return backSteep;
	}

	
	
	/**
	 * Removes every ball that the frog reports as colliding with it.
	 */
	public void checkFire(){
		LinkedList<ZFQBall> removeBalls=new LinkedList<ZFQBall>();
		for(int i=0;i<balls.size();i++){
			ZFQBall b=balls.get(i);
			if(frog.ComputeCollision(b)){
				removeBalls.add(b);
			}
		}
		blastRemoveBallsFromRail(removeBalls, true,0);
	}
	/**
	 * True means the shot ball was used up by checkCollisionBalls.
	 */
	public boolean frogAdvanceAndcollisionJudge(float delta){
		ZFQBall b;
		//如果有射出来的球就发送
		ZFQBall shootedBall=frog.getShootedBall();
		if(shootedBall!=null){
			b=checkCollisionBalls(shootedBall);
			if(b!=null){
				return true;
			}
		}
		return false;
		
	}
	/**
	 * While the game is running, lastPos is refreshed and the driver runs only if balls remain.
	 * Otherwise the driver still runs so title, over and success states can animate.
	 */
	public void update(float delta){
		if(bridge.gameIng()){
			yieldProp.update(delta);
			manager.update(delta);
			produceBalls();
			
			if(!balls.isEmpty()){
				//得到球的最后一个位置
				lastPos=balls.getLast().getPOS();
				engineBallDriver(delta);
			}
		}else{
			engineBallDriver(delta);
		}
	}
	/**
	 * Applies the effect of each prop ball in the blast in list order, so when several state props
	 * are removed together, the last one decides the state.
	 */
	private void updateEngineState(LinkedList<ZFQBall> removeBalls){
		for(int i=0;i<removeBalls.size();i++){
			ZFQBall ball=removeBalls.get(i);
			if(ball.getPropType()==ZFQBall.PROP_TYPE.BackProp){
				bridge.changeToState(EngineStateEx.BackState);
				trigger.engineStateChange(EngineStateEx.BackState, ball);
				gameSound.playBack();
			}else if(ball.getPropType()==ZFQBall.PROP_TYPE.PauseProp){
				bridge.changeToState(EngineStateEx.PauseState);
				trigger.engineStateChange(EngineStateEx.PauseState, ball);
				gameSound.playPause();
			}else if(ball.getPropType()==ZFQBall.PROP_TYPE.SlowProp){
				bridge.changeToState(EngineStateEx.SlowState);
				trigger.engineStateChange(EngineStateEx.SlowState, ball);
				gameSound.playSlow();
			}else if(ball.getPropType()==ZFQBall.PROP_TYPE.ArrowProp){
				frog.changeToArrow();
			}else if(ball.getPropType()==ZFQBall.PROP_TYPE.ClearAllColorProp){
				frog.changeToLightingBall();
			}else if(ball.getPropType()==ZFQBall.PROP_TYPE.AimProp){
				frog.changeToAim();
			}else if(ball.getPropType()==ZFQBall.PROP_TYPE.LightBombProp){
				frog.changeToBomb();
			}
		}
	}
	
	/**
	 * The run must include the shot ball plus at least two more to blast. Otherwise, with
	 * checkBack set, a gap rescan is scheduled 0.18 s later on manager; clear() and going over
	 * cancel it through killAll.
	 */
	public boolean blastBallEx(ZFQBall shootedBall,int depth,boolean checkBack){
		boolean blast=false;
		LinkedList<ZFQBall> removeBalls;
		removeBalls=clearThreeSameBall(shootedBall);
		//消除球的数量大于两个时的判定
		if(removeBalls.size()>2){
			gameSound.playBlast();
			blastRemoveBallsFromRail(removeBalls,false,depth);
			blast=true;
		}else{
			trigger.notBlastTrigger(depth);
			if(checkBack){
				Tween.mark().delay(0.18f).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(
					new TweenCallback(){
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							addNewBackPowerBall(null, null, 0);
						}
				}).start(manager);
			}
		}
		return blast;
	}
	/**
	 * Starts from newBall and walks forward, then backward, collecting neighbours that match its
	 * color. Universal balls match anything, and the ball after a universal one sets the color to
	 * match. Each walk stops at a mismatch, an obvious gap or a hidden ball. For colors R [R] U B
	 * going forward, U matches and then B becomes the color, so B is taken too.
	 */
	private LinkedList<ZFQBall> clearThreeSameBall(ZFQBall newBall){
		boolean findNewBall=false;
		//开始删除相同的球
		ZFQBall b;
		ZFQBall prevBall=null;
		LinkedList<ZFQBall> removeBalls=new LinkedList<ZFQBall>();
		removeBalls.add(newBall);
		int checkColor=-1;
		if(!newBall.isUniversal())
			checkColor=newBall.getId();
		for(int i=0;i<balls.size();i++){
			b=balls.get(i);
			if(b.equals(newBall)){
				findNewBall=true;
			}else if(findNewBall){
				if(prevBall.isUniversal()){
					checkColor=b.getId();
				}
				boolean canremove;
				if(b.getId()==checkColor||b.isUniversal())
					canremove=true;
				else
					canremove=false;
				if(canremove){
					if(b.notHaveObviousGap(prevBall)&&b.isShow())
						removeBalls.add(b);
					else
						break;
				}else{
					break;
				}
			}
			prevBall=b;
		}
		
		
		// The color is reset for the backward walk; a universal newBall uses -1, so its first
		// neighbour sets the color.
		if(!newBall.isUniversal())
			checkColor=newBall.getId();
		else
			checkColor=-1;
		findNewBall=false;
		for(int i=balls.size()-1;i>=0;i--){
			b=balls.get(i);
			if(b==newBall){
				findNewBall=true;
			}else if(findNewBall){
				if(prevBall.isUniversal()){
					checkColor=b.getId();
				}
				boolean canremove;
				if(b.getId()==checkColor||b.isUniversal())
					canremove=true;
				else
					canremove=false;
				if(canremove){
					if(b.notHaveObviousGap(prevBall)&&b.isShow())
						removeBalls.add(b);
					else
						break;
				}else{
					break;
				}
			}
			prevBall=b;
		}
		return removeBalls;
	}
	
	/**
	 * Sets the insert position: 12 behind in BackState, or 2*getInto() ahead in NormalState. The
	 * ball is snapped to that rail point to read its target, then locked. A tween moves it to the
	 * target over getInTime with ZFQBallEnterRailFinish, passing this engine as user data. The
	 * ball's starting point is then set 48 units from the rail point toward where the shot came
	 * from.
	 */
	private ZFQBall addBallToRailList(int index,ZFQBall shootedBall,int pos,ZFQBall hitBall,boolean back,float railPoint[]){
		shootedBall.setEngine(this);
		double rotation=0;
		double ddx=shootedBall.getX()-railPoint[0];
		double ddy=shootedBall.getY()-railPoint[1];
		double radians=Math.atan2(ddy, ddx);
		int intoPos=pos;
		if(bridge.getEngineState()==EngineStateEx.BackState)
			intoPos-=12;
		else if(bridge.getEngineState()==EngineStateEx.NormalState)
			intoPos+=(frog.getInto()*2);
		shootedBall.setPos(intoPos);
		balls.add(index,shootedBall);
		frog.clearShoot();
		updateBallPosition(shootedBall);
		float dx=shootedBall.getX();
		float dy=shootedBall.getY();
		
		float dz=shootedBall.getDegress();
		shootedBall.lockPosition();
		rotation=dz;
		// Both branches add the same 45 degrees.
		if(back){
			rotation+=45;
		}else{
			rotation+=45;
		}
		float intime=frog.getInTime();
		 Tween.to(shootedBall, ZFQBallAccessor.POSITION_XYR, 1*intime).target(dx, dy,dz).ease(Linear.INOUT)
		 .setCallback(new ZFQBallEnterRailFinish()).setUserData(this).start(manager);
		gameSound.playCollision();
		
		shootedBallAdjust[0]=(float) (railPoint[0]+48*Math.cos(radians));
		shootedBallAdjust[1]=(float) (railPoint[1]+48*Math.sin(radians));
		shootedBallAdjust[2]=(float) rotation;
		shootedBall.setBallXY(shootedBallAdjust);
		return shootedBall;
		
	}
	/**
	 * An existing entry with the same tail or head is updated and re-enabled, keeping its old
	 * depth, instead of being added again.
	 */
	private void addBallToBackPowerBallList(ZFQBall headBall,ZFQBall tailBall,int depth){
		for(int i=0;i<powerBallList.size();i++){
			IntervalBallsCombo ball=powerBallList.get(i);
			if(ball.tailBall==tailBall||ball.headBall==headBall){
				ball.tailBall=tailBall;
				ball.headBall=headBall;
				ball.enable=true;
				return;
			}
		}
		powerBallList.add(new IntervalBallsCombo(headBall, tailBall, depth));
	}
	/**
	 * Depth grows by one on each rescan. Given no pair, it scans all neighbours and records every
	 * obvious gap whose sides match in color or are universal, plus any pair both flagged
	 * isBackCheck, clearing those flags. Given a same-id pair, a gap is recorded and a touching
	 * pair goes to clearThreeSameBall.
	 */
	public void addNewBackPowerBall(ZFQBall headBall,ZFQBall tailBall,int depth){
		depth++;
		if(headBall==null||tailBall==null){
			ZFQBall prevBall=null;
			for(int i=0;i<balls.size();i++){
				ZFQBall ball=balls.get(i);
				if(prevBall==null){
					prevBall=ball;
				}else{
					//颜色不断的时候可以过
					if(ball.haveObviousGap(prevBall)&&(ball.getId()==prevBall.getId()||ball.isUniversal()||prevBall.isUniversal())){
						addBallToBackPowerBallList(prevBall, ball, depth);
					}else if(ball.isBackCheck()&&prevBall.isBackCheck()){
						addBallToBackPowerBallList(prevBall, ball, depth);
						//断口化除 防止过多的动画
						ball.setBackCheck(false);
						prevBall.setBackCheck(false);
					}
					prevBall=ball;
				}
			}
		}else if(headBall.getId()==tailBall.getId()&&tailBall!=null&&headBall!=null){
			if(headBall.notHaveObviousGap(tailBall)){//新加的球 让他们消除
				clearThreeSameBall(tailBall);
			}else{
				addBallToBackPowerBallList(headBall, tailBall, depth);
			}
		}
	}
	private boolean twoBallClose(float dis){
		// BALL_DIS_DOUBLE is 48 squared, 2304. The 0.01001 margin means a value of exactly 2304 counts
		// as neither close nor far.
		if(dis+0.01001<ZFQBall.BALL_DIS_DOUBLE)
			return true;
		return false;
	}
	/**
	 * Mirror of twoBallClose with the same 0.01001 margin.
	 */
	private boolean twoBallFar(float dis){
		if(dis-0.01001>ZFQBall.BALL_DIS_DOUBLE)
			return true;
		return false;
	}
	/**
	 * While the ball after target is closer than BALL_DIS_DOUBLE, it is nudged forward one unit at
	 * a time and the nudges are counted. The count is capped at getInto()+1 unless last is set,
	 * and reduced by one when last is set. The count is then passed to pushBallsEx starting at
	 * that ball.
	 */
	public void nextBallUpdatePos(ZFQBall target,boolean last){
		ZFQBall nextBall;
		int index=balls.indexOf(target);
		index++;
		if(!(index<0||index>=balls.size())){
			nextBall=balls.get(index);
			float distance=target.distanceDouble(nextBall);
			int shourldPushPos=0;//是否应该推进
			//测试得到了下一个要精灵和自己的距离
			boolean farCheck=false;
			while(twoBallClose(distance)){
				nextBall.onlyAddPos(1);
				updateBallPosition(nextBall);
				distance=target.distanceDouble(nextBall);
				if(!nextBall.distanceSuitable(target)){
					farCheck=false;
					break;
				}
				shourldPushPos++;
				//推进到一个固定的值
				if(!last&&shourldPushPos>frog.getInto()*1){
					break;
				}
			}
			if(last)
				shourldPushPos--;
			while(farCheck&&twoBallFar(distance)){
				nextBall.onlyAddPos(-1);
				shourldPushPos--;
				updateBallPosition(nextBall);
				distance=target.distanceDouble(nextBall);
				if(!nextBall.distanceSuitable(target))
					break;
			}
			
			if(shourldPushPos!=0){
				pushBallsEx(nextBall, shourldPushPos, balls);
			}
		}
	}
	public void nextBallBegin(){
		frog.nextShoot();
	}
	/**
	 * Returns chain balls to their pools, drops pending gap work and kills every tween, including
	 * scheduled rescans.
	 */
	public void clear(){
		clearAllBall();
		balls.clear();
		bufferingBallsList.clear();
		powerBallList.clear();
		manager.killAll();
	}
	public void dispose(){
		clear();
		rail.dispose();
		frog.dispose();
	}
	/**
	 * Each pool must exist, so resetBallPool has to have run.
	 */
	public static void clearPool() {
		for(int i=0;i<ballsPool.length;i++){
			ballsPool[i].clear();
		}
	}
	public void clearAllBall(){
		ZFQBall b;
		for(int i=0;i<balls.size();i++){
			b=balls.get(i);
			ballsPool[b.getId()].free(b);
		}
		balls.clear();
	}
	public void renders(SpriteBatch batch){
		ZFQBall b;
		for(int i=0;i<balls.size();i++){
			b=balls.get(i);
			b.renderShadow(batch);
		}
	}
	/**
	 * Called once per layer and color id. Layer 1 draws items whose POS is inside the rail area
	 * and layer 2 draws those outside it. In TitleState it draws stars instead of balls. The front
	 * ball in layer 2 is drawn with render2.
	 */
	public void render(SpriteBatch batch,int layer,int id,float delta){
		ZFQBall b;
		if(bridge.getEngineState()==EngineStateEx.TitleState){
			int index=0;
			for(int i=0;i<stars.length;i++){
				if(layer==1&&rail.posInRailArea(starPos[index]))
					stars[i].draw(batch);
				else if(layer==2&&!rail.posInRailArea(starPos[index]))
					stars[i].draw(batch);
				index++;
			}
		}else{
			for(int i=0;i<balls.size();i++){
				b=balls.get(i);
				if(b.dontShow(rail.getLastPos())){
					continue;
				}
				if(b.getId()==id){
					if(layer==1&&rail.posInRailArea(b.getPOS()))
						b.render(batch,delta);
					else if(layer==2&&!rail.posInRailArea(b.getPOS())){
						if(i==balls.size()-1){
							b.render2(batch,delta,false);
						}else{
							b.render(batch,delta);
						}
					}
				}
			}
		}
	}
	public boolean isSuccess() {
		return param.isFinish()&&getBallsNumber()==0;
	}
	public int getBallsNumber() {
		return balls.size();
	}
	/**
	 * Returns the live list, so callers that change it change the chain.
	 */
	public LinkedList<ZFQBall> getAllBall() {
		return balls;
	}
	public ZFQBall getLastBall() {
		if(!balls.isEmpty())
			return balls.getLast();
		else 
			return null;
	}
	/**
	 * Re-syncs targeBall. If the ball before it touches it, that ball becomes the anchor. A
	 * touching ball after the anchor is then set to anchor POS + ballRadiusLen, and the rest of
	 * the chain is pushed by that offset.
	 */
	public void trimPosistion(ZFQBall targeBall) {
		updateBallPosition(targeBall);
		int index=balls.indexOf(targeBall);
		if(index>0){
			ZFQBall prevBall=balls.get(index-1);
			if(targeBall.notHaveObviousGap(prevBall)){
				targeBall=prevBall;
				index--;
			}
		}
		index++;
		if(index<balls.size()){
			int pos1=targeBall.getPOS();
			int pos2=pos1+(int)ZFQBall.ballRadiusLen;
			ZFQBall nextBall=balls.get(index);
			if(nextBall.notHaveObviousGap(targeBall)){
				nextBall.setPos(pos2);
				pushBallsEx(nextBall, pos2-pos1, balls);
			}
		}
	}
	/**
	 * Returns 0 for an index out of range, which is also a valid id.
	 */
	public int getBallsCopyId(int leftball){
		if(leftball>=0&&leftball<getBallsNumber())
			return balls.get(leftball).getId();
		return 0;
	}
	public boolean haveColorBall(int id){
		ZFQBall b;
		for(int i=0;i<balls.size();i++){
			b=balls.get(i);
			if(b.getId()==id)
				return true;
		}
		return false;
	}
	@Override
	public void slowHappen(int exist, int lifetime) {
		// Picks x in [15, 454] and y in [200, 649]. When frog.magic declines the point, a slow
		// pickup is placed there. The other prop handlers follow the same pattern.
		int x=random.nextInt(440)+15;
		int y=random.nextInt(450)+200;
		if(!frog.magic(x, y)){
			trigger.addMagicSlow(x, y);
			gameSound.playPorp();
		}
	}
	@Override
	public void pauseHappen(int exist, int lifetime) {
		int x=random.nextInt(440)+15;
		int y=random.nextInt(450)+200;
		if(!frog.magic(x, y)){
			trigger.addMagicStop(x, y);
			gameSound.playPorp();
		}
	}
	@Override
	public void backHappen(int exist, int lifetime) {
		int x=random.nextInt(440)+15;
		int y=random.nextInt(450)+200;
		if(!frog.magic(x, y)){
			trigger.addMagicBack(x, y);
			gameSound.playPorp();
		}
	}
	@Override
	public void lightBallHappen(int exist, int lifetime) {
		int x=random.nextInt(440)+15;
		int y=random.nextInt(450)+200;
		if(!frog.magic(x, y)){
			trigger.addMagicLight(x, y);
			
			gameSound.playPorp();
		}
	}
	@Override
	public void universalHappen(int exist, int lifetime) {
		frog.changeToUniversal();
	}
	@Override
	public void aimHappen(int exist, int lifetime) {
		int x=random.nextInt(440)+15;
		int y=random.nextInt(450)+200;
		if(!frog.magic(x, y)){
			trigger.addMagicDye(x, y);
			gameSound.playPorp();
		}
	}
	@Override
	public void arrowHappen(int exist, int lifetime) {
	}
	
	@Override
	public void lightbombHappen(int exist, int lifetime) {
		int x=random.nextInt(440)+15;
		int y=random.nextInt(450)+200;
		if(!frog.magic(x, y)){
			trigger.addMagicFire(x, y);
			gameSound.playPorp();
		}
	}
	/**
	 * True once even the rear ball has passed the rail end, meaning the whole chain has rolled
	 * off.
	 */
	public boolean isOver(){
		if(!balls.isEmpty())
			return balls.getFirst().getPOS()>rail.getLastPos();
		return false;
	}
	/**
	 * Records where overDriver starts: the front ball, or the rail end if the chain is empty.
	 */
	public void setOver(){
		if(!balls.isEmpty())
			overOffset=balls.getLast().getPOS();
		else
			overOffset=rail.getLastPos();
		overTime=0;
		rail.over();
	}
	
	public ZFQEngineParam getEngineParam(){
		return param;
	}
	/**
	 * setOutBall(0) must come before initBalls, which then counts the starting balls. Timers and
	 * the frame countdown are reset so the title and over states replay.
	 */
	public void restart() {
		clearAllBall();
		param.setOutBall(0);
		initBalls();
		frog.nextShoot();
		starSumStep=0;
		overTime=0;
		overCacheTime=60;
		bufferingBallsList.clear();
		powerBallList.clear();
		rail.restart();
	}
	@Override
	public void coinHappen(int exist, int lifetime) {
		trigger.coinHappen();
	}
	@Override
	public void bombHappen(int exist, int lifetime) {
		int x=random.nextInt(440)+15;
		int y=random.nextInt(450)+200;
		if(!frog.magic(x, y)){
			trigger.addMagicDownFire(x, y);
		}
	}
	/**
	 * Takes every ball within radius of b out of the chain and blasts them.
	 */
	public void bombClear(ZFQBall b){
		LinkedList<ZFQBall> removeBalls=new LinkedList<ZFQBall>();
		int i = 0;
		for(i=0;i<balls.size();i++){
			if(balls.get(i).checkBallCollisionRadius(b))
				removeBalls.add(balls.get(i));
		}
		for(i=0;i<removeBalls.size();i++){
			balls.remove(removeBalls.get(i));
		}
		blastRemoveBallsFromRail(removeBalls, false,0);
	}
	/**
	 * Takes every ball touching the circle of radius dis at (x,y) out of the chain and blasts
	 * them.
	 */
	public void bombPos(float x,float y,float dis){
		Circle bombCircle=new Circle(x, y, dis);
		LinkedList<ZFQBall> removeBalls=new LinkedList<ZFQBall>();
		int i = 0;
		for(i=0;i<balls.size();i++){
			if(balls.get(i).checkBallCollision(bombCircle))
				removeBalls.add(balls.get(i));
		}
		for(i=0;i<removeBalls.size();i++){
			balls.remove(removeBalls.get(i));
		}
		blastRemoveBallsFromRail(removeBalls, false,0);
	}
	/**
	 * Balls within radius of b are turned into copies of b by changeToBall.
	 */
	public void dyeClear(ZFQBall b){
		for(int i=0;i<balls.size();i++){
			if(balls.get(i).checkBallCollisionRadius(b))
				balls.get(i).changeToBall(b);
		}
	}
	public void clearTailBall(int count){
		int i = 0;
		int j=0;
		for(i=balls.size()-1;i>=0;i--){
			if(j>=count) break;
			ZFQBall b=balls.get(i);
			b.setEngine(this);
			// Up to count balls are taken from the tail, with each animation delayed 0.08 s more than
			// the one before.
			trigger.addLightBall(b.getCenterX(), b.getCenterY(),j*0.08f,new AnimationFinishBall(b));
			j++;
		}
	}
	/**
	 * Same as clearTailBall but schedules the animation through addLightBall2.
	 */
	public void clearTailBall2(int count){
		int i = 0;
		int j=0;
		for(i=balls.size()-1;i>=0;i--){
			if(j>=count) break;
			ZFQBall b=balls.get(i);
			b.setEngine(this);
			trigger.addLightBall2(b.getCenterX(), b.getCenterY(),j*0.08f,new AnimationFinishBall(b));
			j++;
		}
	}
	
	
	public void clearOneball(ZFQBall ball){
		LinkedList<ZFQBall> removeBalls=new LinkedList<ZFQBall>();
		removeBalls.add(ball);
		blastRemoveBallsFromRail(removeBalls,false,0);
		gameSound.playLight();
	}
	/**
	 * Every animation is cast to SimpleDegressAnimation, and a ball hit by several circles is
	 * listed once.
	 */
	public void removeBallFormAnimation(LinkedList<BaseAnimation> animations) {
		LinkedList<ZFQBall> removeBalls=new LinkedList<ZFQBall>();
		for(int i=0;i<animations.size();i++){
			for(int k=0;k<balls.size();k++){
				if(balls.get(k).checkBallCollision(((SimpleDegressAnimation)animations.get(i)).getCircle())){
					if(!removeBalls.contains(balls.get(k)))
						removeBalls.add(balls.get(k));
				}
			}
		}
		blastRemoveBallsFromRail(removeBalls, false,0);
	}
	
	/**
	 * A gap being closed: headBall is on the rear side and tailBall on the front side, and the
	 * tail moves back until it meets its neighbour. depth counts chained combos. A gap wider than
	 * 3L asks for a buffering bounce.
	 */
	private class IntervalBallsCombo{
		private boolean needBuffering=false;
		int depth=0;
		ZFQBall headBall;
		ZFQBall tailBall;
		boolean enable=true;
		public IntervalBallsCombo(ZFQBall h,ZFQBall t,int d){
			headBall=h;
			tailBall=t;
			depth=d;
			if(Math.abs(headBall.getPOS()-tailBall.getPOS())>ZFQBall.ballBetweenLen*3)
				needBuffering=true;
		}
		public boolean isBuffering(){
			return needBuffering;
		}
		/**
		 * Finished when the tail is at index 0, is no longer in the chain (index -1), or sits at a
		 * suitable distance from the ball before it.
		 */
		public boolean isFinish(){
			int tailIndex=balls.indexOf(tailBall);
			boolean finish=true;
			if(tailIndex>0){
				int tailPrevBallIndex=tailIndex-1;
				ZFQBall prevBall=balls.get(tailPrevBallIndex);
				if(!prevBall.distanceSuitable(tailBall)){
					finish=false ;
				}
			}
			return finish;
		}
	}
	

}
