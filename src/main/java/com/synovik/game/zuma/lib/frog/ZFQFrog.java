/*
 * Drives the player's shooter in a ball-rolling game. It holds a loaded ball and a next ball,
 * places both along the current aim angle, launches the loaded ball toward a touch point, and
 * advances the flying ball each frame. The flying ball is checked against circle animations and
 * the roll engines reached through the bridge. The centre x, y and the angle degress feed
 * calPosition, and every placement is derived from them. Tweens run on the shooter's own
 * TweenManager, which only update advances, and lock blocks shooting while a position tween runs.
 * setXY must run before updateFrog and setCanmove or setCanmovex, because those read x and y.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SimpleCircleAnimation;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.ball.ZFQBallAccessor;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.lib.trigger.ZFQBallTrigger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

public class ZFQFrog {
	
	/**
	 * True while the shooter slides along one axis between its min and max bounds. setCanmove and
	 * setCanmovex set it, and adding a second move point clears it.
	 */
	private boolean canMove;
	/**
	 * Set while a position tween plays and cleared by that tween's COMPLETE callback; shootBall
	 * returns early while it is true.
	 */
	private boolean lock = false;
	private boolean showLotus = false;
	private ZFQBallTrigger trigger;
	/**
	 * At most one axis gets a real range; min equal to max means that axis is fixed.
	 */
	private float maxY = 0;
	private float minY = 0;
	private float maxX = 0;
	private float minX = 0;
	
	enum FrogState {
		normalState, longAimState, lightingState, fireState, arrowState, fireBombState, clearState
	};

	/**
	 * aimTimes is counted down by the frame delta in render, so this is in the same units as
	 * delta.
	 */
	private static final float SHOW_AIM_TIMES = 10;

	
	private SpriteBatch spriteBatch;
	private SimpleAssetManager assetManager;
	private Random random = new Random();
	private Camera camera;
	private ZFQGameSound gameSound;
	private FrogParam zfqFrogParam;
	private Circle changeCircle;
	
	/**
	 * Index 0 is the loaded ball and index 1 the next ball. The constructor adds both and later
	 * code only replaces entries, so the list always has two.
	 */
	private ArrayList<ZFQBall> bulletBall = new ArrayList<ZFQBall>(2);
	
	private ZFQEngineBridge bridge;

	
	/**
	 * Distances along the aim direction from the shooter centre, passed as r to calPosition;
	 * negative values lie behind the centre.
	 */
	private static final int BALL_LIGHT = 8;
	private static final int BALL_NEX = -10;
	private static final int BALL_PRE_F = 38;
	private static final int BALL_NEXT_F = -19;
	private static final int BALL_ARROW_F = 52;
	
	/**
	 * Static, and updateFrog overwrites the first three from per-frog offsets, so all instances
	 * share the values set by the last updateFrog call.
	 */
	private static int BALL_ARROW = 50;
	private static int BALL_NEXT = BALL_NEXT_F;
	private static int BALL_PRE = 28;
	private static int BALL_FIRE = 32;
	
	private Sprite frogSprite2;
	private Sprite frogSprite1;
	
	// 炮弹瞄准点信息
	private float reviseDegress = 90;
	/**
	 * Each array holds x, y and an angle in degrees, as written by calPosition.
	 */
	private float[] bulletPos = new float[3];
	private float[] ballPos = new float[3];
	private float[] linePos = new float[3];
	private float[] frogPos = new float[3];
	private float x, y;
	/**
	 * Home position recorded by setXY; frogToCenter snaps back to it on the fixed axis.
	 */
	private float backx,backy;
	private float degress = 0.0f;
	
	// 炮蛙状态
	private FrogState frogState = FrogState.normalState;
	private static final int ARROW_SUM_TIMES = 5;
	private int arrowTimes = 0;
	private float aimTimes = 0;
	
	/**
	 * Circles of radius 40 the shooter can jump between when it does not slide.
	 */
	private ArrayList<Circle> movePoint = new ArrayList<Circle>();

	
	private Animation lightHeadAnimation;
	private Sprite frogSprite;
	
	private ArrayList<Sprite> lotusArrayList = new ArrayList<Sprite>();
	
	public void setTrigger(ZFQBallTrigger zbt) {
		trigger = zbt;
	}

	public void setCamera(Camera cam) {
		camera = cam;
	}

	/**
	 * Loads the resting sprite, the recoil sprite (name plus "1") and the next-ball marker. The
	 * frog origins are shifted by the width offset, so rotation pivots there. It then recomputes
	 * the static distances, for example a bullet offset of 2 gives BALL_PRE = 40, and re-aims at
	 * the current x, y.
	 */
	public void updateFrog(FrogParam frog, SimpleAssetManager manager) {
		this.assetManager = manager;
		frogSprite2 = assetManager.createSprite("Effect", frog.getFrogName() + "1");
		frogSprite1 = assetManager.createSprite("Effect", frog.getFrogName());
		nextBallSprite = assetManager.createSprite("Effect", "next");
		nextBallSprite.setOrigin(nextBallSprite.getWidth()/2, nextBallSprite.getHeight()/2);
		frogSprite = frogSprite1;
		lightHeadAnimation = assetManager.getAnimation("SLightAnimation");
		lightAnimation = assetManager.getAnimation("LightLineAnimation");
		this.zfqFrogParam = frog;
		frogSprite1.setOrigin(frogSprite1.getWidth() / 2 + this.zfqFrogParam.getWidthOffset(), frogSprite1.getHeight() / 2);
		frogSprite2.setOrigin(frogSprite2.getWidth() / 2 + this.zfqFrogParam.getWidthOffset(), frogSprite2.getHeight() / 2);
		BALL_ARROW = this.zfqFrogParam.getBulletOffset() + BALL_ARROW_F;
		BALL_PRE = this.zfqFrogParam.getBulletOffset() + BALL_PRE_F;
		BALL_NEXT = this.zfqFrogParam.getNextOffset() + BALL_NEXT_F;

		Tool.center2(frogSprite, x, y);
		updateFrogBallAim(false);
	}

	/**
	 * Creates one base sprite per move point already added, placed at level-converted coordinates.
	 * It reads zfqFrogParam, so updateFrog must come first.
	 */
	public void setResManager(SimpleAssetManager res) {
		assetManager = res;
		for(int i=0;i<movePoint.size();i++){
			lotusArrayList.add(assetManager.createSprite("Effect", "dipan" + zfqFrogParam.getId()));
			Tool.center(lotusArrayList.get(lotusArrayList.size()-1), ZFQLevel.getXX(movePoint.get(i).x), ZFQLevel.getYY(movePoint.get(i).y));
		}
	}


	/**
	 * 初始化动画，按配置初始化
	 */
	public void initFrogAnimation() {
		
		// With two or more move points it plays a sequence that hops through points 1..n-1 and
		// back to point 0, four times over, at 1/3 s per hop. For n = 3 that is 12 hops, about 4
		// s, and lock stays true until the end. With one point and no sliding nothing happens.
		if(movePoint.size() > 1){
			lock = true;
			Timeline frogTimeline = Timeline.createSequence();
			currentCircle = movePoint.get(0);
			for (int i = 0; i < 4; i++) {
				for(int j=1;j<movePoint.size();j++){
					frogTimeline.push(Tween.to(this, ZFQFrogAccessor.POSITION_XY, 1 / 3f).ease(Bounce.OUT).target(movePoint.get(j).x, movePoint.get(j).y));
				}
				frogTimeline.push(Tween.to(this, ZFQFrogAccessor.POSITION_XY, 1 / 3f).ease(Bounce.OUT).target(movePoint.get(0).x, movePoint.get(0).y));
			}
			frogTimeline.start(manager).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					if (type == TweenCallback.COMPLETE) {
						lock = false;
					}
				}
			});
		}else if (canMove) {
			lock = true;
			Timeline frogTimeline = Timeline.createSequence();

			// If both axes had a range, the Y block would overwrite the X values and Y would win.
			float lowY = 0,highY=0,lowX=0,highX=0;
			if(minX != maxX){
				lowY = y;
				highY = y;
				lowX = minX;
				highX = maxX;
			}
			if(minY != maxY){
				lowY = minY;
				highY = maxY;
				lowX = x;
				highX = x;
			}

			// Three round trips of 0.5 s per leg between the range ends. For a vertical range
			// 100..400 at x = 50, the targets alternate (50,400) and (50,100).
			for (int i = 0; i < 3; i++) {
				frogTimeline.push(Tween.to(this, ZFQFrogAccessor.POSITION_XY, 0.5f).ease(Bounce.OUT).target(lowX,highY));
				frogTimeline.push(Tween.to(this, ZFQFrogAccessor.POSITION_XY, 0.5f).ease(Bounce.OUT).target(highX, lowY));
			}
			frogTimeline.start(manager).setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					if (type == TweenCallback.COMPLETE) {
						lock = false;
					}
				}
			});
		}
	}

	
	public void setGameSound(ZFQGameSound sound) {
		gameSound = sound;
	}

	/**
	 * Returns the point at distance r from (xx,yy) toward angle de - 90, and stores de as the
	 * angle. With de = 90, r = 38 and a centre of (100,200), the result is (138,200); with de = 0
	 * the point lies r below the centre.
	 */
	private void calPosition(float xx, float yy, float de, float r, float[] re) {
		re[1] = MathUtils.sinDeg(de - 90) * r + yy;
		re[0] = MathUtils.cosDeg(de - 90) * r + xx;
		re[2] = de;
	}

	/**
	 * Same as the overload above, using the current aim angle degress.
	 */
	private void calPosition(float xx, float yy, float r, float[] re) {
		re[1] = MathUtils.sinDeg(degress - 90) * r + yy;
		re[0] = MathUtils.cosDeg(degress - 90) * r + xx;
		re[2] = degress;
	}

	
	/**
	 * Holds the ball in flight; empty means a new shot may start.
	 */
	private ArrayList<ZFQBall> shootBall = new ArrayList<ZFQBall>(1);

	private TweenManager manager;
	private Sprite nextBallSprite;
	


	/**
	 * The two placeholder balls come from pool id 0. Registering the accessor is global to the
	 * tween engine, so every instance re-registers the same class.
	 */
	public ZFQFrog() {
		bulletBall.add(ZFQRollEngine.getBallFromPool(0));
		bulletBall.add(ZFQRollEngine.getBallFromPool(0));

		manager = new TweenManager();
		Tween.registerAccessor(ZFQFrog.class, new ZFQFrogAccessor());
		spriteBatch = new SpriteBatch(100);
	}

	/**
	 * Advances tweens first so positions are current. After a fire-state release it lets each
	 * engine check the beam. Otherwise it moves the flying ball and stops at the first engine that
	 * reports a collision. The inner loop runs only with i = 0.
	 */
	public void update(float delta) {
		manager.update(delta);
		if (isFire()) {
			ArrayList<ZFQRollEngine> engines = bridge.getEngineList();
			for (ZFQRollEngine rollEngine : engines) {
				rollEngine.checkFire();
			}
		} else {
			if (!shootBall.isEmpty()) {
				for (int i = 0; i < 1; i++) {
					advance(i,delta);
					ArrayList<ZFQRollEngine> engines = bridge.getEngineList();
					for (ZFQRollEngine rollEngine : engines) {
						if (rollEngine.frogAdvanceAndcollisionJudge(delta)) {
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns false when nothing is in flight.
	 */
	public boolean shouldUpdateShootedBall(float delta){
		boolean flag = false;
		if (!shootBall.isEmpty()) {
			ZFQBall b = shootBall.get(0);
			flag = b.updateLine(delta);
		}
		return flag;
	}

	/**
	 * Ages and steps the flying ball. A dead ball is dropped and the method returns before any
	 * collision test. Each entry in animation set 8 is cast to SimpleCircleAnimation, so that set
	 * may hold only that type. The first hit ends the animation and its back animation, applies
	 * the effect and frees the shooter; later animations are not tested.
	 */
	public void advance(int i, float delta) {

		ZFQBall b = shootBall.get(0);
		b.life(delta);
		b.setFrameIndex(8);
		b.onlyAddPos(1);
		if (i==1) {
			b.onlyAddFrame(1);
		}
		if (b.isDead()) { // 炮弹已经死亡，从炮弹中删除
			shootBall.clear();
			return;
		}

		b.setBallXYFly(shootPos, -90);
		b.shootBall(delta);// 更新炮弹运动轨迹
		// 判断炮弹是否有碰撞
		LinkedList<BaseAnimation> anis = AnimationManager.insts(8).getAnimations();
		for (int j = 0; j < anis.size(); j++) {
			SimpleCircleAnimation sca = (SimpleCircleAnimation) anis.get(j);
			if (b.checkBallCollision(sca.getCircle())) {
				sca.setFinish(true);
				sca.getBackAnimation().setFinish(true);
				changeUpdate(sca.getName(),b,sca.getX(),sca.getY());
				nextShoot();
				break;
			}
		}
	}

	/**
	 * Maps the hit animation's name to an effect; an unmatched name does nothing. The three
	 * engine-state effects also fire a prop trigger at the hit position and play a sound.
	 */
	private void changeUpdate(String name, ZFQBall ball, float x, float y) {

		if(name.equals("MagicDye")){
			changeToArrow();
		}else if(name.equals("MagicLight")){
			bridge.haveSmallLight2();
		}else if(name.equals("MagicDownFire")){
			trigger.firedownScreen(bridge);
		}else if(name.equals("MagicFire")){
			changeToFireBomb();
		}else if(name.equals("MagicBack")){
			bridge.changeToState(ZFQRollEngine.EngineStateEx.BackState);
			trigger.propTrigger(ZFQBall.PROP_TYPE.BackProp,x,y);
			gameSound.playBack();
		}else if(name.equals("MagicStop")){
			bridge.changeToState(ZFQRollEngine.EngineStateEx.PauseState);
			trigger.propTrigger(ZFQBall.PROP_TYPE.PauseProp,x,y);
			gameSound.playPause();
		}else if(name.equals("MagicSlow")){
			bridge.changeToState(ZFQRollEngine.EngineStateEx.SlowState);
			trigger.propTrigger(ZFQBall.PROP_TYPE.SlowProp,x,y);
			gameSound.playSlow();
		}
	}

	/**
	 * Inclusive on both ends.
	 */
	public boolean checkBound(float yy) {
		return (yy >= minY && yy <= maxY);
	}

	public boolean checkBoundX(float xx) {
		return (xx >= minX && xx <= maxX);
	}

	/**
	 * For example, clamp(500, 100, 400) returns 400.
	 */
	public float clamp(float x, float min, float max) {
		if (x < min) {
			x = min;
		} else if (x > max) {
			x = max;
		}
		return x;
	}


	/**
	 * A sliding shooter follows the touch on its ranged axis, clamped to the bounds. On a vertical
	 * range it also faces -90 or 90, depending on which side of the centre the touch is. A fixed
	 * shooter with move points first checks whether the touch falls inside another point's circle.
	 * If so, it tweens there and returns without re-aiming. Otherwise it aims at the touch.
	 */
	public void changeDegress(Vector3 v) {
		if (canMove) {
			if(minY != maxY){
				if (v.x < x) {
					degress = -90;
				} else {
					degress = 90;
				}
				if (checkBound(v.y)) {
					y = v.y;
				} else {
					if (v.y > maxY) {
						y = maxY;
					}
					if (v.y < minY) {
						y = minY;
					}
				}
			}
			if(maxX != minX){
				if (checkBoundX(v.x)) {
					x = v.x;
				} else {
					if (v.x > maxX) {
						x = maxX;
					}
					if (v.x < minX) {
						x = minX;
					}
				}
			}
		} else {
			if(movePoint.size() > 1){
				for(int i=0;i<movePoint.size();i++){
					if(currentCircle!=movePoint.get(i)){
						float dx = movePoint.get(i).x - v.x;
						float dy = movePoint.get(i).y - v.y;
						float dis = (float)Math.sqrt(dx*dx + dy*dy);
						if(dis<=movePoint.get(i).radius){
							currentCircle = movePoint.get(i);
							lock = true;
							Tween.to(this, ZFQFrogAccessor.POSITION_XY, 1 / 3f).ease(Bounce.OUT)
							.target(movePoint.get(i).x, movePoint.get(i).y)
							.setCallback(new TweenCallback() {

								@Override
								public void onEvent(int type,
										BaseTween<?> source) {
									if (type == TweenCallback.COMPLETE) {
										lock = false;
									}
								}
							}).start(manager);
							return;
						}
						
					}
				}
			}
			// Adding 90 cancels the -90 in calPosition. A touch straight to the right gives atan2
			// = 0, so degress = 90, which calPosition maps to a point on the right.
			float radians = MathUtils.atan2(v.y - y, v.x - x);
			degress = 180 * radians / MathUtils.PI + 90;
		}
		updateFrogBallAim(false);
	}


	/**
	 * Set to -3 on each shot, then tweened back to 0 through the RECOIL accessor value.
	 */
	float frogOffset = 0.0f;

	/**
	 * Unless keepPosition is set, it first snaps to home on the fixed axis. The order of the steps
	 * matters because bulletPos is reused as scratch. The loaded ball is placed before bulletPos
	 * is overwritten for the next ball at BALL_NEX, and the marker is placed last at BALL_NEXT.
	 */
	public void updateFrogBallAim(boolean keepPosition) {
		reviseDegress = 0;
		if(!keepPosition){
			frogToCenter();
		}
		if (frogState == FrogState.arrowState) {
			calPosition(x, y, BALL_ARROW, bulletPos);
		} else if (frogState == FrogState.fireBombState) {
			calPosition(x, y, BALL_FIRE, bulletPos);
			reviseDegress = 90;
		} else if (frogState == FrogState.lightingState) {
			calPosition(x, y, BALL_LIGHT, ballPos);
		} else {
			calPosition(x, y, BALL_PRE, bulletPos);
			// Normal and fire-bomb balls carry an extra 90 degrees in their angle; shootBall
			// subtracts it again from the launch angle.
			reviseDegress = 90;
		}
		// The point 200 units out is what fire state reads as its beam angle.
		calPosition(x, y, 200, linePos);
		bulletPos[2] += reviseDegress;
		bulletBall.get(0).setBallXYAll(bulletPos);


		calPosition(x, y, BALL_NEX, bulletPos);
		bulletBall.get(1).setBallXYAll(bulletPos);

		frogSprite.setRotation(degress);

		calPosition(x, y, BALL_NEXT, bulletPos);
		Tool.center(nextBallSprite, bulletPos[0],bulletPos[1]);
		nextBallSprite.setRotation(bulletPos[2]);
	}

	/**
	 * In fire state this is true while the charge animation loops and false from the release until
	 * the beam animation ends.
	 */
	boolean looplight = true;
	/**
	 * Launch point and flight angle of the current shot, also read by renderLight and
	 * ComputeCollision.
	 */
	private float[] shootPos = new float[3];
	float lightw =0;
	float sumLight = 0;
	/**
	 * Cleared by clearShoot and over; only nextShoot sets it again.
	 */
	private boolean nextBall = true;

	/**
	 * Returns without effect while locked, outside play, with a ball in flight, or after
	 * clearShoot. The touch target is clamped onto the sliding axis.
	 */
	public void shootBall(Vector3 vec) {
		if(lock){
			return;
		}
		if (!bridge.gameIng()) {
			return;
		}
		if (!shootBall.isEmpty()) {
			return;
		}
		if(!nextBall){
			return;
		}

		if(canMove && minX != maxX){
			vec.x = clamp(vec.x, minX, maxX);
		}
		if(canMove && minY != maxY){
			vec.y = clamp(vec.y, minY, maxY);
		}
		// In fire state no ball is launched. The first call records the beam angle, restarts the
		// light timer and turns looplight off, which makes isFire true.
		if (frogState == FrogState.fireState) {
			if (looplight) {
				if (looplight) {
					calPosition(x, y, 200, linePos);
					shootPos[2] = linePos[2];
				}
				sumLight = 0;
				looplight = false;
				gameSound.playLight();
			}
			return;
		}
		// The arrow count drops before launch, so with ARROW_SUM_TIMES = 5 the fifth arrow fires
		// and this shot's reload already takes the normal path.
		if (frogState == FrogState.arrowState) {
			arrowTimes--;
			if (arrowTimes <= 0) {
				frogState = FrogState.normalState;
			}
		}
		// Fire-bomb and clear states last for one shot only.
		if (frogState == FrogState.fireBombState || frogState == FrogState.clearState) {
			frogState = FrogState.normalState;
		}
		// The ball is aimed at the touch at the frog's speed. Its start point is computed at its
		// line position along its angle, and the revise offset is removed so the flight angle is
		// the raw aim.
		ZFQBall b = bulletBall.get(0).resetPos();
		b.updateOrighXY(vec.x, vec.y, zfqFrogParam.getSpeed());
		b.bakShootPoint();
		calPosition(b.getOrigX(), b.getOrigY(), b.getDegress(),
				b.getLinePOS(), shootPos);
		shootPos[2] -= reviseDegress;
		b.setBallXYFly(shootPos, 0);
		shootBall.add(b);

		// Switches to the recoil sprite. The tween completion restores the resting sprite and
		// re-aims.
		frogOffset = -3.0f;
		frogSprite = frogSprite2;
		Tween.to(this, ZFQFrogAccessor.RECOIL, 0.18f).ease(Linear.INOUT).target(0)
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (type == TweenCallback.COMPLETE) {
							frogSprite = frogSprite1;
							updateFrogBallAim(false);
						}

					}
				}).start(manager);
		if (b.isBomb()) {
			gameSound.playBomb();
		} else if (frogState == FrogState.arrowState) {
			gameSound.playShoot();
		} else if (frogState == FrogState.fireState) {
			gameSound.playLight();
		} else {
			gameSound.playShoot();
		}
		// In arrow state a fresh arrow ball is reloaded from pool id 0. Otherwise the next ball
		// moves up, a new next ball is drawn from colours still on the tracks, and the marker is
		// tinted to it.
		if (frogState == FrogState.arrowState) {
			bulletBall.set(0, ZFQRollEngine.getBallFromPool(0));
			bulletBall.get(0).SetPropType(ZFQBall.PROP_TYPE.ArrowBall, false,-1);
		} else {
			bulletBall.set(0, bulletBall.get(1));
			bulletBall.set(1, ZFQRollEngine.getBallFromPool(productBallFromEngineExistBall()));
			nextBallSprite.setColor(bulletBall.get(1).getBallColor());
		}
		updateFrogBallAim(false);
	}
	
	/**
	 * A fixed shooter returns to home on both axes. A horizontal slider keeps its x and returns to
	 * home y. A vertical slider keeps its y and returns to home x.
	 */
	private void frogToCenter(){
		if(!canMove){
			y = backy;
		}
		if(minX!=maxX){
			y = backy;
		}else{
			x = backx;
		}
		Tool.center2(frogSprite, x, y);
	}

	/**
	 * sumLight drives both animations. While charging, a 128x64 head effect is drawn centred on
	 * the shooter. After release, the beam is drawn from its left-middle edge at the shooter,
	 * turned by the recorded angle. Once the beam ends, the state returns to arrow if arrow shots
	 * remain, otherwise to normal.
	 */
	public void renderLight(SpriteBatch batch,float delta) {
		sumLight += delta;
		if (looplight) {
			frogSprite.draw(spriteBatch);
			Sprite sprite = (Sprite) lightHeadAnimation.getKeyFrame(sumLight, true);
			lightw = 128;
			sprite.setSize(128, 64);
			sprite.setOrigin(64, 32);
			sprite.setPosition(x - 64, y - 32);
			sprite.setRotation(degress - 90);
			sprite.draw(batch);
		} else {
			boolean finished = lightAnimation.isAnimationFinished(sumLight);
			if (!finished) {
				Sprite sprite = (Sprite) lightAnimation.getKeyFrame(sumLight, false);
				sprite.setOrigin(0, sprite.getHeight() / 2);
				sprite.setPosition(x, y - sprite.getHeight() / 2);
				sprite.setRotation(shootPos[2] - 90);
				sprite.draw(batch);
			} else {
				frogState = FrogState.normalState;
				if (arrowTimes > 0) {
					frogState = FrogState.arrowState;
				}
				updateFrogBallAim(false);
			}
			// Drawn after the beam so the frog stays on top.
			frogSprite.draw(spriteBatch);
		}
	}

	private Animation lightAnimation;

	public void renderLine(SpriteBatch batch) {
		batch.begin();
		batch.end();
	}
	/**
	 * Base sprites are drawn only for a non-sliding shooter; the next-ball marker is drawn over
	 * the frog.
	 */
	public void renderFrog() {
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		for (int i=0;!canMove && i<lotusArrayList.size();i++) {
			lotusArrayList.get(i).draw(spriteBatch);
		}
		frogSprite.draw(spriteBatch);
		nextBallSprite.draw(spriteBatch);
		spriteBatch.end();
	}

	/**
	 * batch is indexed by ball id, so it needs an entry for every id a ball can have. Arrow and
	 * light balls are drawn with the shooter's own batch instead.
	 */
	public void render(SpriteBatch[] batch,float delta) {
		spriteBatch.setProjectionMatrix(camera.combined);
		if(aimTimes>0){
			aimTimes -= delta;
			renderLine(spriteBatch);
		}
		switch (frogState) {
		case fireState:
			batch[bulletBall.get(1).getId()].begin();
			bulletBall.get(1).render(batch[bulletBall.get(1).getId()], 0.0f);
			batch[bulletBall.get(1).getId()].end();
			spriteBatch.begin();
			renderLight(spriteBatch,delta);
			spriteBatch.end();
			break;
		default:
			batch[bulletBall.get(1).getId()].begin();
			batch[bulletBall.get(1).getId()].end();
			
			this.renderFrog();
			ZFQBall drawBall = bulletBall.get(0);
			if(drawBall.isArrowBall() || drawBall.isLightBall()){
				spriteBatch.begin();
				bulletBall.get(0).render(spriteBatch, delta);
				spriteBatch.end();
			}else{
				batch[drawBall.getId()].begin();
				bulletBall.get(0).setFrameIndex(0);
				bulletBall.get(0).render(batch[drawBall.getId()], delta);
				batch[drawBall.getId()].end();
			}
			if (!shootBall.isEmpty()) {
				ZFQBall b = shootBall.get(0);
				batch[b.getId()].begin();
				b.render2(batch[b.getId()], 0.0f,false);
				batch[b.getId()].end();
			}
			break;
		}
	}

	public ZFQBall getShootedBall(){
		return shootBall.isEmpty() ? null : shootBall.get(0);
	}
	
	/**
	 * bulletBall always has two entries, so this returns the next ball.
	 */
	public ZFQBall getNextShootedBall() {
		return bulletBall.isEmpty() ? null : bulletBall.get(1);
	}

	public boolean isFire() {
		return frogState == FrogState.fireState && !looplight;
	}

	public void clearShoot() {
		nextBall = false;
		shootBall.clear();
	}

	/**
	 * Uses the same angle convention as changeDegress. The tolerance narrows with distance. At 300
	 * units, dis = 90000 / 9000 = 10 and the tolerance is 15 - 3.16 = 11.8 degrees. Past about
	 * 1423 units the tolerance turns negative and the result is false.
	 */
	public boolean ComputeCollision(ZFQBall ball) {
		float dx = ball.getX() - this.x;
		float dy = ball.getY() - this.y;
		float rad = MathUtils.atan2(dy, dx);
		rad = 180 * rad / MathUtils.PI + 90;
		float dis = (dy * dy + dx * dx) / (100 * 90);
		float dv = shootPos[2] - rad;
		float tolerance = 15 - (float) Math.sqrt(dis);
		return dv <= tolerance && dv >= -tolerance;
	}

	public void nextShoot() {
		shootBall.clear();
		nextBall = true;
	}

	/**
	 * Also records home. The change circle radius uses BALL_PRE at call time: 56 before
	 * updateFrog, and 2 * (offset + 38) after it.
	 */
	public void setXY(float newX, float newY) {
		y = newY;
		x = newX;

		backy = newY;
		backx = newX;
		changeCircle = new Circle(x,y,BALL_PRE * 2);
	}

	public void setBridge(ZFQEngineBridge newBridge) {
		bridge = newBridge;
	}

	private boolean ballsListHaveBall(int id) {
		ArrayList<ZFQRollEngine> engines = bridge.getEngineList();
		for (ZFQRollEngine rollEngine : engines) {
			if (rollEngine.haveColorBall(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scratch list reused by each draw.
	 */
	ArrayList<Integer> balls = new ArrayList<Integer>(2);

	/**
	 * Takes one random ball from each non-empty engine, then picks one of those at random. With
	 * two non-empty engines each has a 50% chance. With no balls at all it returns id 0.
	 */
	private int productBallFromEngineExistBall() {
		balls.clear();
		ArrayList<ZFQRollEngine> engines = bridge.getEngineList();
		for (ZFQRollEngine rollEngine : engines) {
			if (rollEngine.getBallsNumber() > 0) {
				int ballIndex = random.nextInt(rollEngine.getBallsNumber());
				ballIndex = rollEngine.getBallsCopyId(ballIndex);
				balls.add(ballIndex);
			}
		}
		int ballIndex = 0;
		if (balls.size() > 0) {
			ballIndex = balls.get(random.nextInt(balls.size()));
		}
		return ballIndex;
	}

	/**
	 * In normal state only. Replaces the loaded or next ball when its colour is no longer on any
	 * track.
	 */
	public void refushBall() {
		if (frogState == FrogState.normalState) {
			if (!ballsListHaveBall(bulletBall.get(0).getId())) {
				ZFQBall b = ZFQRollEngine
						.getBallFromPool(productBallFromEngineExistBall());
				b.setX(x);
				b.setY(y);
				bulletBall.set(0, b);
			}
			if (!ballsListHaveBall(bulletBall.get(1).getId())) {
				ZFQBall b = ZFQRollEngine
						.getBallFromPool(productBallFromEngineExistBall());
				b.setX(x);
				b.setY(y);
				bulletBall.set(1, b);
			}
			updateFrogBallAim(false);
		}
	}

	/**
	 * Uses clear state, which shootBall resets to normal after one shot.
	 */
	public void changeToLightingBall() {
		if (changeOk()) {
			frogState = FrogState.clearState;
			bulletBall.get(0).SetPropType(ZFQBall.PROP_TYPE.LightBall, true,-1);
			updateFrogBallAim(false);
		}
	}

	/**
	 * Every state except fire allows a change.
	 */
	public boolean changeOk() {

		return frogState != FrogState.fireState ;
	}

	// 变为烟花弹
	public void changeToBomb() {
		if (changeOk()) {
			frogState = FrogState.fireState;
			updateFrogBallAim(false);
			looplight = true;
		}
	}

	// 变为箭
	public void changeToArrow() {
		if (changeOk()) {
			gameSound.playPorp();
			frogState = FrogState.arrowState;
			bulletBall.set(1, ZFQRollEngine.getBallFromPool(bulletBall.get(0).getId()));
			bulletBall.get(0).SetPropType(ZFQBall.PROP_TYPE.ArrowBall, true, -1);
			arrowTimes = ARROW_SUM_TIMES;
			updateFrogBallAim(false);
		}
	}

	public void changeToFireBomb() {
		if (changeOk()) {
			gameSound.playPorp();
			frogState = FrogState.fireBombState;
			bulletBall.get(0)
					.SetPropType(ZFQBall.PROP_TYPE.FireBall, true, -1);
			updateFrogBallAim(false);
		}
	}

	public void changeToUniversal() {
		if (frogState != FrogState.normalState) {
			return;
		}
		bulletBall.get(0).SetPropType(ZFQBall.PROP_TYPE.UniversalProp, true,-1);
		updateFrogBallAim(false);
	}

	public void changeToAim() {
		aimTimes = SHOW_AIM_TIMES;
		updateFrogBallAim(false);
	}

	/**
	 * Blocks shooting until nextShoot is called.
	 */
	public void over() {
		clearShoot();
		nextBall = false;
	}

	/**
	 * Tweens are killed before the batch is disposed. The null check makes a second call skip the
	 * batch.
	 */
	public void dispose() {
		manager.killAll();
		if (spriteBatch != null) {
			spriteBatch.dispose();
			spriteBatch = null;
		}
	}

	public float getFrogOffset() {
		return frogOffset;
	}
	
	private Circle currentCircle;

	/**
	 * Moves the centre from its current position along the aim, so with degress 90 an offset of -3
	 * moves x left by 3. updateFrogBallAim(true) keeps the shifted centre instead of snapping
	 * home.
	 */
	public void setFrogOffset(float offset) {
		frogOffset = offset;
		calPosition(x, y, degress, offset, frogPos);
		x = frogPos[0];
		y = frogPos[1];
		Tool.center2(frogSprite, frogPos[0], frogPos[1]);
		updateFrogBallAim(true);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getInto() {
		return zfqFrogParam.getIntospeed();
	}

	/**
	 * Values above 100 enable a vertical slide from the current y up to maxy. For example, y = 200
	 * and maxy = 500 give the range 200..500, facing 90.
	 */
	public void setCanmove(float maxy) {
		if (maxy > 100) {
			canMove = true;
			this.maxY = maxy;
			degress = 90;
			minY = y;
			maxX = 0;
			minX = 0;
		}else{
			canMove = false;
		}
	}
	
	/**
	 * Any positive value enables a horizontal slide from the current x to maxx, facing 180, and
	 * clears the vertical range.
	 */
	public void setCanmovex(float maxx) {
		if (maxx > 0) {
			canMove = true;
			this.maxX = maxx;
			degress = 180;
			minX = x;
			minY = 0;
			maxY = 0;
		}else{
			canMove = false;
		}
	}
	
	/**
	 * A second point turns sliding off. The jump target is reset to the first point each time.
	 */
	public void addMovePoint(float xx,float yy){
		movePoint.add(new Circle(xx,yy,40));
		if(movePoint.size()>1){
			canMove = false;
		}
		currentCircle = movePoint.get(0);
	}

	public Sprite getSprite() {
		return frogSprite;
	}

	/**
	 * The swap is skipped when both balls have the same id or the loaded ball has a prop. The list
	 * is swapped at once; the tweens only move the drawn positions. The callback on the longer 0.1
	 * s tween restores the sprite and re-aims.
	 */
	public void changeBall() {
		final ZFQBall ball2 = bulletBall.get(1);
		final ZFQBall ball1 = bulletBall.get(0);
		if(ball1.getId() == ball2.getId()){
			return;
		}
		if (ball1.getPropType() != ZFQBall.PROP_TYPE.NoProp) {
			return;
		}
		gameSound.playChange();
		bulletBall.set(0, ball2);
		bulletBall.set(1, ball1);
		nextBallSprite.setColor(bulletBall.get(1).getBallColor());
		frogSprite = frogSprite2;
		Tween.to(ball1, ZFQBallAccessor.POSITION_XY_ALL_ND, 0.08f)
				.ease(Linear.INOUT).target(ball2.getCenterX(), ball2.getCenterY()).start(manager);
		Tween.to(ball2, ZFQBallAccessor.POSITION_XY_ALL_ND, 0.1f)
				.ease(Linear.INOUT).target(ball1.getCenterX(), ball1.getCenterY())
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {

						frogSprite = frogSprite1;
						updateFrogBallAim(false);

					}
				}).start(manager);;
	}

		
	public void showLotus() {
		showLotus = true;
	}

	/**
	 * The circle follows the shooter before the test.
	 */
	public boolean clickChangeBall(float xc, float yc) {
		changeCircle.y = this.getY();
		changeCircle.x = this.getX();
		return changeCircle.contains(xc,yc);
	}

	/**
	 * 10000 is 100 squared, so this is true within 100 units of any move point. For example, an
	 * offset of (60,80) gives 3600 + 6400 = 10000, which counts as inside.
	 */
	public boolean magic(float x, float y) {
		for(int i=0;i<movePoint.size();i++){
			Circle c = movePoint.get(i);
			if((x - c.x) * (x - c.x) + (y - c.y) * (y - c.y) <= 10000){
				return true;
			}
		}
		return false;
	}

	public float getInTime() {
		return zfqFrogParam.getInto();
	}
	
}
