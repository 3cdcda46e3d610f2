/*
 * A pooled ball that moves along a rail by an integer step position (POS) or flies free after
 * being shot, and draws itself from an indexed array of sprite frames. Rail code places it with
 * setBallXY-style calls that take a {x, y, degrees} array. life() advances the animation frame,
 * and addPOS() switches the movement status that renderNormal uses to pick a frame group. Shooting
 * follows setOrigXY, then updateOrighXY, then repeated shootBall calls until isDead(). update,
 * updateLine and shouldUpdate all drain the same time accumulator. The static asset manager must
 * be set before ArrowBall, FireBall or LightBall props are assigned.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.engine.ZFQSpeedMode;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Implements Pool.Poolable, so reset() is the only point where per-use state is cleared before the
 * instance is handed out again. Sprites, id, x and y are not touched by reset and keep their old
 * values until the next placement or changeToBall.
 */
public class ZFQBall implements Pool.Poolable {

    public static enum PROP_TYPE {NoProp, BackProp, SlowProp, PauseProp, ClearAllColorProp, UniversalProp, LightBombProp, BombProp, StoneProp, ArrowProp, ArrowBall, FireBall, LightBall, FireBallProp,AimProp}

    /**
     * Selects which group of four frames renderNormal draws: WALK uses sprites 0 to 3, WALK2 uses
     * 4 to 7, WAIT uses 8 to 11 and FLY uses 12 to 15. SHOOT and WAIT2 fall back to frames 0 to 3.
     */
    public static enum BIRD_STATUS {WALK, WALK2, WAIT, WAIT2, SHOOT,FLY }

    private static final float BOMB_RADIUS = 144F;
    /**
     * Squared radius, so checkBallCollisionRadius can compare it with a squared distance and skip
     * a square root; 144 is six ball radii.
     */
    private static final float BOMB_RADIUS_DOUBLE = BOMB_RADIUS * BOMB_RADIUS;

    private static final Color[] BALLSCOLOR = {
            new Color((70f / 255f), (203f / 255f), (247f / 255f), 1),// blue
            new Color((75f / 255f), (249f / 255f), (56f / 255f), 1),// green
            new Color(240f / 255f, 0f, 0f, 1),// red
            new Color((232f / 255f), (72f / 255f), (237f / 255f), 1),// pink
            new Color((243f / 255f), (227f / 255f), (79f / 255f), 1),// yellow
            new Color((44f / 255f), (231f / 255f), (230f / 255f), 1),// cyan
            new Color(222f / 255f, 65f / 255f, 49f / 255f, 1),// fire
    };
    public static final int BALLS_NUMBER = 6;

    public static int CURRENT_LEV_BALLS_NUMBER = 4;
    public static final float BALL_RADIUS = 24F;
    public static final float BALL_DIS = 48F;
    public static final int LINE_STEP = 16;
    public static final float BALL_RADIUS_DOUBLE = BALL_RADIUS * BALL_RADIUS;
    public static final float BALL_DIS_DOUBLE = BALL_DIS * BALL_DIS;
    /**
     * Spacing between neighbouring balls in POS units, truncated to an int before it becomes a
     * float; for example, a rail step of 5 gives 48/5 = 9.6, which truncates to 9.
     */
    public static final float ballBetweenLen = (int) (BALL_DIS / ZFQRail.steps);
    public static final float ballRadiusLen = (int) (BALL_RADIUS / ZFQRail.steps);
    public static final int PROP_NUMBER = 8;
    private static final float BALL_DEGRESS = 90f;
    public static final int FRAME_PROP_NUMBER = 4;
    public static final int BALL_FRAME_NUMBER = 4;
    public static final int BALL_AND_PROP_FRAME_BEGIN = BALL_FRAME_NUMBER;
    public static final int BALL_FRAME_NUMBER_ADD = 5;
    public static final int BALL_ENTER_STEP = 23;
    /**
     * Static and shared by every ball; SetPropType reads animations from it, so setBallResmanager
     * must run first.
     */
    private static SimpleAssetManager assetManager = null;
    public static ZFQGameSound mGameSound = null;

    /**
     * Rail update interval copied from a ZFQSpeedMode or from another ball; this class only stores
     * and copies it.
     */
    public float updateTime = 0f;
    private float x = 0;
    private float y = 0;

    private float headx = 0;
    private float heady = 0;


    private float ox = 0f;
    private float oy = 0f;

    private float sx = 0f;
    private float sy = 0f;

    private float degress = 0f;
    private int id = 0;
    /**
     * Position along the rail in steps. Zero or negative means the ball is not yet on the visible
     * rail: isShow needs POS >= 0, and dontShow hides POS <= 0.
     */
    private int POS = 0;
    private float time = 0;
    /**
     * Seconds fed into the frame clock. It starts at 600, and 600 / 0.25 = 2400 is a multiple of
     * 4, so a fresh ball begins on frame 0.
     */
    private float lifeTime = 600f;
    private float timeBack = 0f;
    /**
     * Index 0 to 3 within the active frame group; renderNormal adds the group offset of 4, 8 or 12
     * to it.
     */
    private int current_frame = 0;

    /**
     * The constructor replaces this placeholder with the caller's array. setBallXYAll needs at
     * least 16 entries, and prop rendering uses indexes up to 12.
     */
    private Sprite[] ballSprite = new Sprite[BALL_FRAME_NUMBER];
    private float backSteps = 0f;
    /**
     * Set by setThroughGap or setGap and cleared only by reset.
     */
    private boolean throughGap = false;

    private boolean backCheck = false;

    private int speed = 0;
    private PROP_TYPE propType = PROP_TYPE.NoProp;
    private Animation propAnimation;// 道具动画
    private ZFQRollEngine engine;

    private float animationTime = 0f;
    private float colorDegress = 0f;
    private float propLifeTime = 0f;

    /**
     * A pooled ball starts in FLY, which draws frames 12 to 15.
     */
    private BIRD_STATUS status = BIRD_STATUS.FLY;

    /**
     * Screen bounds for isDead, read from the game size once when the sprites are installed.
     */
    private float boundx = 0f;
    private float boundy = 0f;

    /**
     * One circle shared by all balls, reused by checkBallCollision(Circle) so that call allocates
     * nothing.
     */
    private static Circle tempCircle = new Circle();

    private ZFQBall() {

    }
    /**
     * Counts the placements where the computed facing differs from sprite 0's current horizontal
     * scale. A flip of direction is applied only once this reaches 180.
     */
    int changeTimes = 0;
    float prevx = 0;
    float direction = 1;

    /**
     * Keeps the given sprite array itself rather than a copy, and centres every sprite's origin on
     * it.
     */
    public ZFQBall(Sprite[] ballSprites, int id, int pos) {
        initBallSprites(ballSprites);
        this.id = id;
        this.POS = pos;
    }

    /**
     * propLifeTime -1 means the prop never expires, since renderNormal counts down only
     * non-negative values. lifeTime is restored to 600 so the frame clock starts again on frame 0.
     */
    @Override
    public void reset() {
        propType = PROP_TYPE.NoProp;
        time = 0f;
        status = BIRD_STATUS.FLY;

        current_frame = 0;
        posLock = false;
        engine = null;
        time = 0f;
        timeBack = 0f;

        throughGap = false;
        speed = 0;
        backSteps = 0f;
        POS = 0;
        propLifeTime = -1f;
        backCheck = false;
        lifeTime = 600f;
        for (int i = 0; i < ballSprite.length; i++) {
            ballSprite[i].setRotation(0);
            ballSprite[i].setScale(1);
        }
    }

    public BIRD_STATUS getStatus() {
        return status;
    }

    public void setStatus(BIRD_STATUS status) {
        this.status = status;
    }

    /**
     * Ids 0 to 5 map to their own colour; any other id falls back to the first colour.
     */
    public Color getBallColor() {
        return (getId() >= 0 && getId() < ZFQBall.BALLS_NUMBER) ? BALLSCOLOR[getId()] : BALLSCOLOR[0];
    }

    public static void setBallResmanager(SimpleAssetManager manager) {
        assetManager = manager;
    }

    /**
     * Without change set, an existing prop is kept and false is returned. propType is assigned
     * before the switch, so an unlisted type such as NoProp or FireBallProp is still stored, but
     * it returns false and leaves propLifeTime unchanged.
     */
    public boolean SetPropType(PROP_TYPE type, boolean change, float propTime) {
        if (!change && propType != PROP_TYPE.NoProp) {
            return false;
        }
        propType = type;
        animationTime = 0f;
        boolean bReturn = false;
        switch (propType) {
            case LightBombProp:
            case PauseProp:
            case AimProp:
            case BackProp:
            case SlowProp:
            case ClearAllColorProp:
            case StoneProp:
            case BombProp:
            case ArrowProp: {
                bReturn = true;
            }
            break;
            case UniversalProp: {
                // Wraps sprite 11 as a single-frame animation; render2 spins it through
                // colorDegress.
                propAnimation = new Animation<Sprite>(0.1F, ballSprite[11]);
                bReturn = true;
            }
            break;
            case ArrowBall: {
                bReturn = true;
                // Animated props come from the static asset manager and are shared objects, so
                // render2 repositions their key frame on every draw.
                propAnimation = assetManager.getAnimation("DyeAnimation");
            }
            break;
            case FireBall: {
                bReturn = true;
                propAnimation = assetManager.getAnimation("FireAnimation");
            }
            break;
            case LightBall: {
                bReturn = true;
                propAnimation = assetManager.getAnimation("SmallLigtht");
            }
            break;
            default:
                break;
        }
        // propTime sets the expiry countdown. A negative value never expires, and 0 clears the
        // prop on the next renderNormal call.
        if (bReturn) {
            propLifeTime = propTime;
            updateProp();
        }
        return bReturn;
    }

    public PROP_TYPE getPropType() {
        return propType;
    }

    public void setEngine(ZFQRollEngine engine) {
        this.engine = engine;
    }

    public void setDegress(float degress) {
        this.degress = degress;
    }

    /**
     * Centring the origins makes setRotation and setScale pivot on the ball's centre instead of a
     * corner.
     */
    private void initBallSprites(Sprite[] sprites) {
        ballSprite = sprites;
        for (int i = 0; i < ballSprite.length; i++) {// 给所有球都设置旋转轴
            ballSprite[i].setOrigin(ballSprite[i].getWidth() / 2, ballSprite[i].getHeight() / 2);
            ballSprite[i].setRotation(0);
        }
        boundx = BirdZumaGame.CHANGE_WIDTH;
        boundy = BirdZumaGame.CHANGE_HEGITH;
    }

    /**
     * Writes fresh Sprite copies into this ball's existing array, so its length must be at least
     * that of the source.
     */
    private void newBallSprites(Sprite[] sprites) {
        for (int i = 0; i < sprites.length; i++) {
            ballSprite[i] = new Sprite(sprites[i]);
            ballSprite[i].setOrigin(ballSprite[i].getWidth() / 2, ballSprite[i].getHeight() / 2);
            ballSprite[i].setRotation(0);
        }
    }

    public Sprite[] getSprites() {
        return ballSprite;
    }

    /**
     * Takes the other ball's look and colour id as copies, so later changes to either ball's
     * sprites do not affect the other. POS, prop and motion state stay unchanged.
     */
    public void changeToBall(ZFQBall ball) {// 变成别的球
        newBallSprites(ball.getSprites());
        id = ball.getId();
    }

    public ZFQBall resetPos() {
        POS = 0;
        return this;
    }

    public void resetFrame() {
        current_frame = 0;
    }

    public void setBallXYNotLock(float[] xy) {
        if (!positionIsLock()) {
            setBallXY(xy);
        }
    }

    /**
     * Rotates the first 16 sprites to follow the rail heading plus 90 degrees. Sprite 4 is then
     * re-centred 4 units up and right of the ball.
     */
    public void setBallXYAll(float[] xy) { // 设置位置
        x = xy[0];
        y = xy[1];
        degress = xy[2];
        for (int i = 0; i < 16; i++) {
            Tool.center(ballSprite[i], x, y);
            ballSprite[i].setRotation(degress + 90);
        }
        Tool.center(ballSprite[BALL_FRAME_NUMBER], x + 4, y + 4);

        updateProp();
    }

    public void setBallXY(float[] xy) {// 设置位置
        setBallXY(xy, 0f);
    }

    /**
     * Adds 90 degrees to the current frame's existing rotation, so repeated calls accumulate.
     */
    public void updateShootDegress() {
        ballSprite[current_frame ].rotate(90);
    }

    /**
     * Moves the prop's overlay sprite onto the ball. The index table here must match the one in
     * renderNormal, or the drawn overlay stays at an old position.
     */
    public void updateProp() {
        switch (propType) {
            case LightBombProp: {
                Tool.center(ballSprite[7], x, y);
            }
            break;
            case PauseProp: {
                Tool.center(ballSprite[6], x, y);
            }
            break;
            case AimProp: {
                Tool.center(ballSprite[5], x, y);
            }
            break;
            case BackProp: {
                Tool.center(ballSprite[9], x, y);
            }
            break;
            case SlowProp: {
                Tool.center(ballSprite[8], x, y);
            }
            break;
            case ClearAllColorProp: {
                Tool.center(ballSprite[10], x, y);
            }
            break;
            case BombProp: {
                Tool.center(ballSprite[12], x, y);
            }
            break;
            case ArrowProp: {
                Tool.center(ballSprite[BALL_AND_PROP_FRAME_BEGIN], x, y);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 设置炮台方向上的球的X,Y坐标和OX,OY坐标。这个比较特殊，特别处理，一个初始值作为备用
     *
     * @param xy
     */
    public void setOrigXY(float[] xy) {
        // Sets the current and origin coordinates together; updateOrighXY later overwrites the
        // origin from x and y.
        x = ox = xy[0];
        y = oy = xy[1];
    }

    /**
     * 不需要更新每个球的状态，只需要VX,VY 跟新ox,oy
     *
     * @param tx
     * @param ty
     * @param speed
     */
    Vector2 cannonVector2 = new Vector2();
    Vector2 touchVector2 = new Vector2();
    Vector2 ballVector2 = new Vector2();

    Vector2 ballPos = new Vector2();

    /**
     * Turns the aim point into a velocity from the ball's current position. For an origin of
     * (100,100) and a touch at (100,200), the angle is 90 degrees and the velocity is (0, speed).
     * ballPos starts at the origin so shootBall can integrate from it.
     */
    public void updateOrighXY(float tx, float ty, int speed) {
        ox = x;
        oy = y;

        touchVector2.x = tx;
        touchVector2.y = ty;

        cannonVector2.x = ox;
        cannonVector2.y = oy;

        // sub() changes touchVector2 in place, and angle() returns degrees, which are converted to
        // radians for MathUtils.cos and sin.
        float rad = (float) Math.PI / 180f * (touchVector2.sub(cannonVector2)).angle();
        ballVector2.x = MathUtils.cos(rad) * speed;
        ballVector2.y = MathUtils.sin(rad) * speed;
        ballPos.set(cannonVector2);
    }

    public float getOrigX() {
        return ox;
    }

    public float getOrigY() {
        return oy;
    }

    public int getPOS() {
        return POS;
    }

    /**
     * Converts rail steps to line units; POS 3 gives 48.
     */
    public int getLinePOS() {
        return POS * LINE_STEP;
    }

    public int getId() {
        return id;
    }

    public float getDegress() {
        return degress;
    }

    /**
     * A ball exactly on a bound still counts as alive; only strictly outside [0, boundx] by [0,
     * boundy] is dead.
     */
    public boolean isDead() {
        return (x > boundx || x < 0 || y < 0 || y > boundy);
    }

    /**
     * 生命周期，每0.25S切换一帧
     *
     * @param delta
     */
    public void life(float delta) {
        this.lifeTime += delta;
        current_frame = (int) (this.lifeTime / 0.25f);
        current_frame %= BALL_FRAME_NUMBER;
        if(status== BIRD_STATUS.WALK) {
            if(MathUtils.random()>0.999f) {
                status = BIRD_STATUS.WALK2;
                birdChangeTimes = 1;
            }
        }
    }

    /**
     * Fixed step of 1/45 s. Any leftover is kept in time, so a long delta yields one true per call
     * until the backlog is spent.
     */
    public boolean update(float delta) {
        time += delta;
        if (time >= 0.022222223f) {
            time -= 0.022222223f;
            return true;
        }
        return false;
    }

    /**
     * Unlike onlyAddPos, a move also updates status: a non-zero step walks and a zero step waits.
     */
    public void addPOS(int dpos) {
        this.POS += dpos;

        changeBirdState(dpos);
    }

    public void changeBirdState(int mpos) {
        if(mpos!=0) {
            if(birdChangeTimes>0){
                status = BIRD_STATUS.WALK2;
            }
            else {
                status = BIRD_STATUS.WALK;
            }
        }
        else if(mpos==0){
            status = BIRD_STATUS.WAIT;
        }
    }

    /**
     * Same accumulator as update() but with a 1/60 s step, so mixing the two on one ball changes
     * the effective rate.
     */
    public boolean updateLine(float delta) {
        time += delta;
        if (time >= 0.016666668f) {
            time -= 0.016666668f;
            return true;
        }
        return false;
    }
    /**
     * Counts renders spent in WALK2. A value above 0 also makes changeBirdState choose WALK2 over
     * WALK.
     */
    private int birdChangeTimes = 0;

    /**
     * Only this path counts down propLifeTime. The animated prop types drawn directly by render2
     * therefore never expire here.
     */
    public void renderNormal(SpriteBatch batch, float delta, boolean debug) {
        if (propLifeTime >= 0) {
            propLifeTime -= delta;
            if (propLifeTime <= 0) {
                propType = PROP_TYPE.NoProp;
            }
        }
        switch (propType) {
            case LightBombProp: {
                ballSprite[7].draw(batch);
            }
            break;
            case PauseProp: {
                ballSprite[6].draw(batch);
            }
            break;
            case AimProp: {
                ballSprite[5].draw(batch);
            }
            break;
            case BackProp: {
                ballSprite[9].draw(batch);
            }
            break;
            case SlowProp: {
                ballSprite[8].draw(batch);
            }
            break;
            case ClearAllColorProp: {
                ballSprite[10].draw(batch);
            }
            break;
            case BombProp: {
                ballSprite[12].draw(batch);
            }
            break;
            case ArrowProp: {
                ballSprite[BALL_AND_PROP_FRAME_BEGIN].draw(batch);
            }
            break;
            default: {
                // A ball with a negative POS is not drawn.
                if (POS >= 0) {
                    switch (status){
                        case WALK:{
                            Tool.center(ballSprite[current_frame], x, y);
                            // At scale 1 the walk frame is mirrored horizontally by direction (1
                            // or -1). Any other scale is applied uniformly, without mirroring.
                            if(scale==1) {
                                ballSprite[current_frame + 0].setScale(scale * direction, 1);
                            }
                            else{
                                ballSprite[current_frame + 0].setScale(scale);
                            }

                            ballSprite[current_frame + 0].draw(batch);
                        }
                        break;
                        case WALK2:{
                            Tool.center(ballSprite[current_frame + BALL_FRAME_NUMBER], x, y);
                            ballSprite[BALL_FRAME_NUMBER + current_frame ].draw(batch);
                            // Counting starts at 1 from life(), so WALK2 lasts about 15 renders
                            // before WALK returns.
                            birdChangeTimes ++;
                            if(birdChangeTimes>=16){
                                status = BIRD_STATUS.WALK;
                                birdChangeTimes = 0;
                            }
                        }
                        break;
                        case WAIT:{
                            // Waiting frames are drawn 2 units above the ball centre.
                            Tool.center(ballSprite[BALL_FRAME_NUMBER * 2 + current_frame ], x, y+2);
                            ballSprite[BALL_FRAME_NUMBER * 2 + current_frame ].draw(batch);
                        }
                        break;
                        case FLY:{
                            Tool.center(ballSprite[BALL_FRAME_NUMBER * 3 + current_frame ], x, y);
                            ballSprite[BALL_FRAME_NUMBER * 3 + current_frame ].draw(batch);
                        }
                        break;
                        default:{
                            Tool.center(ballSprite[current_frame ], x, y);
                            ballSprite[current_frame].draw(batch);
                        }
                        break;
                    }
                    if (debug) {
                        System.err.println(toString() + " >> " + current_frame);
                    }
                }
            }
        }
    }
    /**
     * Read only by the WALK branch of renderNormal, where 1 enables direction mirroring.
     */
    public float scale = 1f;
    public void renderShadow(SpriteBatch batch) {

    }

    /**
     * Debug output is always off on this path.
     */
    public void render(SpriteBatch batch, float delta) {
        render2(batch, delta, false);
    }

    /**
     * Rotates only the flying frames 12 to 15, turned 180 degrees from the heading. It does not
     * centre them; shootBall places them.
     */
    public void setBallXYFly(float[] xy, float offsetdegress) {
        x = xy[0];
        y = xy[1];
        degress = xy[2];
        for (int i = 0; i < BALL_FRAME_NUMBER; i++) {
            ballSprite[BALL_FRAME_NUMBER * 3 +i].setRotation(degress + 180f);
        }
    }
    /**
     * Advances by velocity times time; speed 10 and time 0.5 move the ball 5 units along the aim
     * line.
     */
    public void shootBall(float time) {
        ballPos.add(ballVector2.x*time, ballVector2.y*time);
        x = ballPos.x;
        y = ballPos.y;
        int frame_index = BALL_FRAME_NUMBER * 3;
        Tool.center(ballSprite[frame_index + current_frame], x, y);
        ballSprite[frame_index + current_frame].setRotation(degress + 180f);
    }

    /**
     * Picks the walk group (0) or the WALK2 group (4) from the current heading and zeroes that
     * frame's rotation.
     */
    public void upateDegress(float dgs) {
        int frame_index = 0;
        if(degress>180){
            frame_index = BALL_FRAME_NUMBER;
        }
        else{
            frame_index = 0;
        }
        ballSprite[frame_index + current_frame].setRotation(0);
        ballSprite[frame_index + current_frame].setRotation(0);
    }

    /**
     * Places every sprite unrotated at the rail point and derives the horizontal facing used by
     * WALK rendering.
     */
    public void setBallXY(float[] xy, float offsetdegress) {// 设置位置
        x = xy[0];
        y = xy[1];
        degress = xy[2];
        int frame_index = 0;

        // Default facing is -1; a heading of at least 90 degrees or below -80 faces 1.
        float sx =-1;
        if(degress>=BALL_DEGRESS || degress<-80f){
            sx = 1;
        }
        // Within 5 degrees of 90, or of -80 below, the current facing is kept so the ball does not
        // flicker at the boundary.
        if(Math.abs(degress-BALL_DEGRESS)<5){
            sx = ballSprite[0].getScaleX();
        }
        if(Math.abs(degress-BALL_DEGRESS+170f)<5){
            sx = ballSprite[0].getScaleX();

        }
        // Mismatches accumulate without ever resetting on a match. Until 180 have been counted the
        // old facing wins, and then one flip is allowed and the counter restarts.
        if(ballSprite[0].getScaleX()!=sx){
            changeTimes++;
        }
        if(changeTimes < 180){
            sx = ballSprite[0].getScaleX();
        }
        else{
            changeTimes = 0;
        }
        direction = sx;
        // Centres the whole sprite array, including prop overlays, because frame_index is 0.
        for (int i = 0; i < ballSprite.length; i++) {
            Tool.center(ballSprite[frame_index + i], x, y);
            ballSprite[frame_index + i].setRotation(0);
        }
        updateProp();
        prevx = x;
    }

    /**
     * @param batch
     * @param delta
     * @param debug
     */
    public void render2(SpriteBatch batch, float delta, boolean debug) {
        // UniversalProp, ArrowBall, FireBall and LightBall draw their animation instead of the
        // ball. Every other type falls through to renderNormal.
        switch (propType) {
            case UniversalProp: {
                animationTime += delta;
                colorDegress += 4f;
                Sprite sprite = (Sprite) propAnimation.getKeyFrame(animationTime, true);
                sprite.setRotation(colorDegress);
                Tool.center(sprite, x, y);
                sprite.draw(batch);
            }
                break;
            case ArrowBall: { // 箭
                animationTime += delta;
                Sprite sprite = (Sprite) propAnimation.getKeyFrame(animationTime, true);
                // The arrow pivots at the middle of its 55-unit-wide base, so it is drawn starting
                // at the ball centre and rotates around it.
                sprite.setOrigin(55 / 2f, 0);
                sprite.setPosition(x - 55 / 2f, y);
                sprite.setRotation(degress);
                sprite.draw(batch);
            }
            break;
            case FireBall: { // 火焰
                animationTime += delta;
                Sprite sprite = (Sprite) propAnimation.getKeyFrame(animationTime, true);
                sprite.setOrigin(sprite.getWidth() / 2 + 1, sprite.getHeight() / 2);
                Tool.center(sprite, x, y);
                sprite.setRotation(degress + 90);
                sprite.draw(batch);
            }
            break;
            case LightBall: { // 灯
                animationTime += delta;
                Sprite sprite = (Sprite) propAnimation.getKeyFrame(animationTime, true);
                Tool.center(sprite, x, y);
                sprite.draw(batch);
            }
            break;
            default: {
                renderNormal(batch, delta, debug);
            }
        }
    }

    /**
     * 检查球-球碰撞
     *
     * @param ball
     * @return
     */
    public boolean checkBallCollisionRadius(ZFQBall ball) {
        if (ball.getPOS() > 0) {
            float dx = x - ball.x;
            float dy = y - ball.y;
            float dis = (dx * dx + dy * dy);
            if (Math.abs(dis) <= BOMB_RADIUS_DOUBLE) {
                if (isShow())
                    return true;
            }
        }
        return false;
    }
    /**
     * Point rad units along the heading minus 90 degrees from the centre, stored in headx and
     * heady.
     */
    private void calBallPosition(float rad){
        headx =x + MathUtils.cosDeg(degress - 90f)*rad;
        heady =y + MathUtils.sinDeg(degress - 90f)*rad;
    }

    /**
     * Allocates a new Circle on every call, unlike the Circle overload.
     */
    public boolean checkBallCollision(Rectangle rectangle) {
        Circle circle = new Circle();
        circle.x = this.getCenterX();
        circle.y = this.getCenterY();
        circle.radius = BALL_RADIUS;

        return Intersector.overlaps(circle, rectangle);
    }

    public boolean checkBallCollision(Circle circle) {
        tempCircle.x = this.getCenterX();
        tempCircle.y = this.getCenterY();
        tempCircle.radius = BALL_RADIUS;
        return Intersector.overlaps(circle, tempCircle);
    }

    /**
     * 根据POS检查球-球碰撞
     *
     * @param ball
     * @return
     */
    public boolean checkBallCollisionEx(ZFQBall ball) {
        if (ball.getPOS() > 0) {
            if(( propType == PROP_TYPE.ArrowBall || propType==PROP_TYPE.FireBall)){
                calBallPosition(10);
                float dx = headx - ball.x;
                float dy = heady - ball.y;
                float dis = (dx * dx + dy * dy);
                if (Math.abs(dis) <= ZFQBall.BALL_RADIUS_DOUBLE) {
                    return true;
                }
            }
            else {
                float dx = x - ball.x;
                float dy = y - ball.y;
                float dis = (dx * dx + dy * dy);
                if (Math.abs(dis) <= ZFQBall.BALL_DIS_DOUBLE) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isBomb() {
        return propType == PROP_TYPE.BombProp;
    }

    public boolean isClear() {
        return propType == PROP_TYPE.ClearAllColorProp;
    }

    public boolean isArrow() {
        return propType == PROP_TYPE.ArrowProp;
    }

    public boolean isSlow() {
        return propType == PROP_TYPE.SlowProp;
    }

    public boolean isArrowBall() {
        return propType == PROP_TYPE.ArrowBall;
    }

    public boolean isFireBall() {
        return propType == PROP_TYPE.FireBall;
    }

    public boolean isLightBall() {
        return propType == PROP_TYPE.LightBall;
    }

    public boolean isBack() {
        return propType == PROP_TYPE.BackProp;
    }

    public boolean isPause() {
        return propType == PROP_TYPE.PauseProp;
    }

    public boolean isUniversal() {
        return propType == PROP_TYPE.UniversalProp;
    }

    public boolean isStone() {
        return propType == PROP_TYPE.StoneProp;
    }

    /**
     * Squared distance, for comparison against the squared constants without a square root.
     */
    public float distanceDouble(ZFQBall ball) {
        float dx = x - ball.x;
        float dy = y - ball.y;
        float dis = (dx * dx + dy * dy);
        return dis;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float dis = (float) (Math.sqrt((dx * dx + dy * dy)));
        return Math.abs(dis);
    }

    /**
     * True when the POS gap is at most one ball spacing; distanceSuitableEx requires exactly one
     * spacing.
     */
    public boolean distanceSuitable(ZFQBall ball) {
        return (Math.abs(POS - ball.getPOS()) <= ballBetweenLen);
    }

    public boolean distanceSuitableEx(ZFQBall ball) {
        return (Math.abs(POS - ball.getPOS()) - ballBetweenLen == 0);
    }

    public float distanceDouble(float[] xy) {
        float dx = x - xy[0];
        float dy = y - xy[1];
        float dis = (dx * dx + dy * dy);
        return dis;
    }

    public void onlyAddPos(int dpos) {
        this.POS += dpos;
    }

    public void onlyAddFrame(int dpos) {

        current_frame += 1;

        if (current_frame >= BALL_FRAME_NUMBER) {
            current_frame = 0;
        }
    }

    public boolean isClose(ZFQBall ball) {
        return (ball != null && Math.abs(ball.getPOS() - POS) <= ballBetweenLen);
    }


    /**
     * Allows 8 extra steps of slack over one spacing in either direction; equal POS counts as no
     * gap. A null ball returns false, so haveObviousGap returns true for null.
     */
    public boolean notHaveObviousGap(ZFQBall ball) {
        if (ball != null) {
            if (POS > ball.getPOS()) {
                if (POS - ball.getPOS() <= ballBetweenLen + 8) {
                    return true;
                }
            } else if (POS < ball.getPOS()) {
                if (ball.getPOS() - POS <= ballBetweenLen + 8) {//容忍偏差
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Strict greater-than, unlike update() and updateLine(), and it shares the same time
     * accumulator.
     */
    public boolean shouldUpdate(float delta, float times) {
        time += delta;
        if (time > times) {
            time -= times;
            return true;
        }
        return false;
    }

    /**
     * Always returns true and only adds step to backSteps, so a negative step counts the backward
     * distance down toward getBackFinish.
     */
    public boolean shouldBackUpdate(float delta, float time, int step) {
        backSteps += step;
        return true;
    }

    /**
     * Backward speed grows with remaining distance: 30 or more gives -8, 15 or more gives -6, and
     * 5 or more gives -4. Below 5, including negative values, it gives -1. For example, 20 steps
     * give -6.
     */
    public int getBounceSpeed() {
        // 根据后退的距离动态加速
        int speed = -1;
        if (backSteps >= 30f) {
            speed = -8;
        } else if (backSteps >= 15f) {
            speed = -6;
        } else if (backSteps >= 5f) {
            speed = -4;
        } else if (backSteps >= 0f) {
            speed = -1;
        }
        return speed;
    }

    public void advancePos() {
        POS += speed;
    }

    public int getSpeed() {
        return speed;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getCenterX() {
        return x;
    }

    public float getCenterY() {
        return y;
    }

    /**
     * Starts a backward run with 144 steps remaining, so getBounceSpeed begins at -8.
     */
    public void setBackTime(float times, int sp) {
        updateTime = times;
        speed = sp;
        backSteps = 144f;
        timeBack = 0f;
    }

    private float getUpdateTime() {
        return updateTime;
    }

    private float getTime() {
        return time;
    }

    /**
     * Passes the motion and back-run state of the ball at the old lead position to this ball, so
     * movement continues without a restart.
     */
    public void changePower(ZFQBall oldPowerBall) {
        updateTime = oldPowerBall.getUpdateTime();
        speed = oldPowerBall.getSpeed();
        time = oldPowerBall.getTime();
        backSteps = oldPowerBall.backSteps;
        timeBack = oldPowerBall.timeBack;
    }

    public void setX(float f) {
        x = f;
    }

    public void setY(float f) {
        y = f;
    }

    public void setPos(int pos) {
        POS = pos;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean getBackFinish() {
        return (backSteps <= 0f);
    }

    /**
     * Takes both the step size and the interval from the rail speed mode.
     */
    public void updateBallSpeedAndTime(ZFQSpeedMode railSpeed) {
        speed = railSpeed.getSpeed();
        updateTime = railSpeed.getTime();
    }

    private boolean posLock = false;
    private int lockPos = 0;

    /**
     * Records POS at locking time; intoPosition compares against it, and setBallXYNotLock ignores
     * placements while locked.
     */
    public void lockPosition() {
        posLock = true;
        lockPos = POS;
    }

    public boolean positionIsLock() {
        return posLock;
    }

    public void delockPosition() {
        posLock = false;
    }

    public ZFQRollEngine getEngine() {
        return engine;
    }

    public boolean haveObviousGap(ZFQBall ball) {
        return !notHaveObviousGap(ball);
    }

    public void bakShootPoint() {
        sx = this.x;
        sy = this.y;
    }

    public float getSx() {
        return sx;
    }

    public float getSy() {
        return sy;
    }

    public void setThroughGap() {
        throughGap = true;
    }

    public boolean throughGap() {
        return throughGap;
    }

    /**
     * Hidden when not yet on the rail (POS <= 0) or past the last visible position.
     */
    public boolean dontShow(int last) {
        return (getPOS() <= 0 || getPOS() > last);
    }

    public float[] getVertices() {
        return ballSprite[current_frame].getVertices();
    }

    public boolean isShow() {
        return (getPOS() >= 0);
    }

    /**
     * True once POS has moved away from the value recorded by lockPosition.
     */
    public boolean intoPosition(float f) {
        return (lockPos != POS);
    }

    /**
     * Enlarges only walk frames 0 to 3; reset returns every sprite to scale 1.
     */
    public void zoom1() {
        for (int i = 0; i < BALL_FRAME_NUMBER; i++) {
            ballSprite[i].setScale(1.4f);
        }
    }

    /**
     * Free steps between this ball and the previous one beyond one ball spacing; POS 30 after POS
     * 18 with a spacing of 9 gives 3.
     */
    public int getPosGap(ZFQBall prevBall) {
        return (int) (getPOS() - prevBall.getPOS() - ballBetweenLen);
    }

    public void setGap() {
        throughGap = true;
    }

    public void setBackCheck(boolean b) {
        backCheck = b;
    }

    public boolean isBackCheck() {
        return backCheck;
    }

    public void setFrameIndex(int i) {
    }
}
