/*
 * Turns a list of Bezier control points into a dense track of anchor samples, spaced about 0.6
 * units of arc length apart, each holding x, y, a heading in degrees and a flag. Callers then
 * address the track by integer position: getPosition returns a sample, the speed lookups choose a
 * ZFQSpeedMode by how far along a position is, and layer ranges mark stretches bounded by flagged
 * control points. The last position passed to a speed lookup drives a Spine skeleton whose
 * animation cycles through wait, soon, eat and fail near the track's end. setSpeeds, setState and
 * setSkeleton are needed before the speed and render methods run. Until initSlow is called, every
 * position counts as slow.
 */
package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.curve.ZFQCubic;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

/**
 * 轨道表示
 */
public class ZFQRail {


    /**
     * Indexes into speedModes. setSpeeds fills each slot by mode name, so a name missing from its
     * list leaves that slot null.
     */
    public static final int NORMAL_SPEED = 0;
    public static final int SLOW_SPEED = 1;
    public static final int BACK_SPEED = 2;
    public static final int FAST_SPEED = 3;
    public static final int INIT_SPEED = 4;
    public static final int COMBO_SPEED = 5;

    public static Sprite roadSprite;
    /**
     * Arc length between consecutive anchors. Because it is static, a change affects every rail
     * built afterwards.
     */
    public static float steps = 0.6f;
    /**
     * Fractions of the track length where the slow zone starts: initSlow uses 0.89 when lastCount
     * is below 2 and 0.79 otherwise.
     */
    private static float slowPercent = 0.89f;
    private static float slowPercent2 = 0.79f;

    private ArrayList<ZFQSpeedMode> speedModesList;
    private ZFQSpeedMode[] speedModes = new ZFQSpeedMode[6];
    /**
     * The sampled track. Each entry is {x, y, heading in degrees, flag}, and the last entry is the
     * final evaluated curve point with a heading of 0.
     */
    private ArrayList<float[]> AnchorList = new ArrayList<float[]>();
    private ArrayList<float[]> warnPointList = new ArrayList<float[]>();
    private ArrayList<Sprite> warnSpriteList = new ArrayList<Sprite>();
    private int slowPos = 0;
    private int fastPos = 0;
    private int lastPos = 0;
    private int warnIndex = 0;
    /**
     * Returned for out-of-range positions; initArray sets its x and y to -100.
     */
    private float errorPos[] = new float[4];
    private float warnTime = 0;
    private Sprite warnRedSprite;
    private float WARN_LOOP_TIME = 1.0f;

    private float time = 0.0f;

    //warn
    private enum END_STATE {
        WAIT, SOON, EAT, FAIL
    }

    ;
    private END_STATE endState = END_STATE.WAIT;
    private AnimationState state;
    private Skeleton skeleton;
    /**
     * Pairs of anchor indices {start, end} bounded by flagged control points, filled while
     * initArray runs.
     */
    private ArrayList<int[]> layerData = new ArrayList<int[]>();
    private Random random = new Random();
    private Sprite mouthSprite;
    private SkeletonRenderer skeletonRenderer = new SkeletonRenderer();
    //end warn

    public ZFQRail(Vector<double[]> points) {
        // points must be assigned before initArray, which reads the field. The warning points are
        // every ballBetweenLen-th anchor from seven spacings before the end up to one spacing
        // before it. A track shorter than seven spacings gives a negative start index, and get
        // then throws.
        this.points = points;
        initArray();
        int pos = AnchorList.size();
        for (int i = (int) (pos - ZFQBall.ballBetweenLen * 7); i < AnchorList.size() - ZFQBall.ballBetweenLen; i += ZFQBall.ballBetweenLen)
            warnPointList.add(AnchorList.get(i));
    }

    public ZFQSpeedMode getSpeedMode(int index) {
        return speedModes[index];
    }

    /**
     * Empties the point and anchor lists but keeps layerData and the speed modes.
     */
    public void dispose() {
        points.clear();
        AnchorList.clear();
        warnPointList.clear();
        warnSpriteList.clear();
    }


    /**
     * When a name repeats, the later entry overwrites the earlier one.
     */
    public void setSpeeds(ArrayList<ZFQSpeedMode> ms) {
        speedModesList = ms;
        for (int i = 0; i < speedModesList.size(); i++) {
            if (speedModesList.get(i).getName().equals("fast"))
                speedModes[FAST_SPEED] = speedModesList.get(i);
            else if (speedModesList.get(i).getName().equals("back"))
                speedModes[BACK_SPEED] = speedModesList.get(i);
            else if (speedModesList.get(i).getName().equals("slow"))
                speedModes[SLOW_SPEED] = speedModesList.get(i);
            else if (speedModesList.get(i).getName().equals("init"))
                speedModes[INIT_SPEED] = speedModesList.get(i);
            else if (speedModesList.get(i).getName().equals("normal"))
                speedModes[NORMAL_SPEED] = speedModesList.get(i);
            else if (speedModesList.get(i).getName().equals("combo"))
                speedModes[COMBO_SPEED] = speedModesList.get(i);
        }
    }

    //预警点
    public ArrayList<float[]> getWarnPoint() {
        return warnPointList;
    }

    public double getSteps() {
        return steps;
    }

    public ArrayList<float[]> getRailData() {
        return AnchorList;
    }

    //每多个固定长度位置
    public float[] getPosition(int pos) {
        // Every out-of-range position gets the same shared errorPos array instead of failing.
        if (pos >= AnchorList.size() || pos < 0) {
            return errorPos;
        }
        return AnchorList.get(pos);
    }

    public boolean isSlow() {
        return lastPos >= slowPos;
    }

    /**
     * Also stores pos as lastPos, which isSlow and isEat read for the end animation. The slow zone
     * overrides any mode, and the fast zone applies only when normal speed was asked for. Example:
     * with 1000 anchors and a lastCount of 1, fastPos is 200 and slowPos is 890. So pos 150 in
     * normal mode returns fast, and pos 900 returns slow for any index.
     */
    public ZFQSpeedMode getRailSpeedFormPos(int pos, int index) {
        lastPos = pos;
        if (pos >= slowPos)
            return speedModes[SLOW_SPEED];
        else if (pos <= fastPos && index == NORMAL_SPEED)
            return speedModes[FAST_SPEED];

        return speedModes[index];
    }

    /**
     * Same as getRailSpeedFormPos but without the slow zone; it still stores lastPos.
     */
    public ZFQSpeedMode getRailSpeedFormPos2(int pos, int index) {
        lastPos = pos;
        if (pos <= fastPos && index == NORMAL_SPEED)
            return speedModes[FAST_SPEED];

        return speedModes[index];
    }


    /**
     * Walks the control points four at a time with a stride of three, so neighbouring segments
     * share an end point. Each segment is sampled at t steps of 4.2e-5, and chord lengths are
     * summed until they reach steps. An anchor is then added at the chord midpoint with the
     * chord's angle, and the sum is reset. Any length left below steps carries into the next
     * segment, because len is not reset per segment.
     */
    private void initArray() {
        double[] GX = new double[4]; // 可拖动点的X坐标值
        double[] GY = new double[4];

        double len = 0.0;
        double step = steps;

        double x1, y1, x2 = 0, y2 = 0;
        ZFQCubic xSpline;
        ZFQCubic ySpline;
        int areabegin = -1;
        boolean started = false;
        boolean end = false;
        this.errorPos[0] = -100.0f;
        this.errorPos[1] = -100.0f;
        ySpline = new ZFQCubic(ZFQCubic.BEZIER_CUBIC, GY);
        xSpline = new ZFQCubic(ZFQCubic.BEZIER_CUBIC, GX);
        for (int ii = 0; ii < points.size() && points.size() - ii >= 4; ii += 3) {
            double[] pointA = points.elementAt(ii + 0);
            double[] pointB = points.elementAt(ii + 1);
            double[] pointC = points.elementAt(ii + 2);
            double[] pointD = points.elementAt(ii + 3);
            // A value of 1 in a control point's third slot marks a range. The first flagged point
            // opens it, and the next flagged point, reached after an anchor was recorded, closes
            // it.
            if (pointA[2] == 1.0) {
                if (!started)
                    started = true;

                if (started && areabegin >= 0) {
                    end = true;
                }
            }
            GX[0] = pointA[0];
            GX[1] = pointB[0];
            GX[2] = pointC[0];
            GX[3] = pointD[0];
            GY[0] = pointA[1];
            GY[1] = pointB[1];
            GY[2] = pointC[1];
            GY[3] = pointD[1];
            ySpline.reset(ZFQCubic.BEZIER_CUBIC, GY);
            xSpline.reset(ZFQCubic.BEZIER_CUBIC, GX);

            double delta = 4.2e-5f;

            double tt = 0;
            double pointZero = 0 + 1.0;

            for (double t = tt; t < pointZero; t += delta) {
                x1 = xSpline.eval(t);
                y1 = ySpline.eval(t);
                x2 = xSpline.eval(t + delta);
                y2 = ySpline.eval(t + delta);
                double l = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
                        * (y1 - y2));


                len += l;
                if (len >= step) {

                    double dy = (y2 - y1);
                    double dx = (x2 - x1);
                    double radians = Math.atan2(dy, dx);
                    // Heading in degrees from the chord direction; atan2 gives a value between
                    // -180 and 180.
                    double degress = (180 * radians) / (float) Math.PI;
                    int org = 0;

                    // The fourth-slot flag depends only on the current anchor count: anchors at
                    // index 1011 to 1810 and from 2501 onward get 1, and all others get 0.
                    if (AnchorList.size() > 1010)
                        org = 1;
                    if (AnchorList.size() > 1810)
                        org = 0;
                    if (AnchorList.size() > 2500)
                        org = 1;

                    float anchor[] = new float[]{(float) ((x1 + x2) / 2),
                            (float) ((y1 + y2) / 2), (float) degress, org};

                    len = 0.0;

                    //zui di ceng
                    if (started && areabegin < 0)
                        areabegin = AnchorList.size();

                    AnchorList.add(anchor);
                }

                // A range closes on the first sample after the flagged point is reached, so it
                // ends at the anchor count at that moment. Clearing started lets the next flagged
                // point open a new range.
                if (end && areabegin >= 0) {
                    addTopLayer(areabegin, AnchorList.size());
                    areabegin = -1;
                    end = false;
                    started = end;
                }

            }

        }

        // Appends the last evaluated point so the track reaches the curve's end even when the
        // leftover length was short of steps. With fewer than four control points no segment runs,
        // and the only anchor is (0, 25).
        AnchorList.add(new float[]{(float) x2, (float) y2, 0, 0,});

        // Shifts every anchor, including the end point, by 25 along y; errorPos is not in the list
        // and is not shifted.
        for (int i = 0; i < AnchorList.size(); i++)
            AnchorList.get(i)[1] += 25;

    }

    public int getLastPos() {
        return AnchorList.size();
    }

    /**
     * The scale is 1 except within the last 48 positions, where it shrinks linearly to 0. With
     * 1000 anchors, pos 976 gives 24/48 = 0.5. Positions past the end give a negative ratio and
     * fall back to 1.
     */
    public float getScale(int pos) {
        float sc = (getLastPos() - pos) / 48.0f;
        if (sc > 1.0f || sc < 0.0f)
            return 1.0f;

        return sc;
    }

    //End
    public int getOverPos() {
        // One ball spacing beyond the last anchor, cut to an int.
        return (int) (AnchorList.size() + ZFQBall.ballBetweenLen * 1.0f);
    }

    /**
     * Moves the red sprite to the next warning point on each call and wraps to the first after the
     * last. It throws if there are no warning points.
     */
    private void updateWarnRedPos() {
        ArrayList<float[]> warnPoints = getWarnPoint();
        if (warnIndex >= warnPoints.size())
            warnIndex = 0;

        float[] fs = warnPoints.get(warnIndex);

        warnRedSprite.setRotation(fs[2]);
        Tool.center(warnRedSprite, fs[0], fs[1]);

        warnIndex++;
    }

    /**
     * Makes one rotated copy of warnSprite centred on each warning point, plus one copy of red.
     * Calling it twice adds duplicate copies.
     */
    public void buildWarnSprites(Sprite warnSprite, Sprite red) {
        ArrayList<float[]> warnPoints = getWarnPoint();
        for (float[] fs : warnPoints) {
            Sprite s = new Sprite(warnSprite);
            s.setRotation(fs[2]);
            Tool.center(s, fs[0], fs[1]);
            warnSpriteList.add(s);
        }

        warnRedSprite = new Sprite(red);
    }


    public void installMonster(Sprite monster) {
        mouthSprite = monster;
    }

    public void renderMouth(SpriteBatch sb, int lastCount) {
    }

    public void renderWarn(SpriteBatch spriteBatch, float dt) {

        // Driven by lastPos. WAIT moves to SOON on entering the slow zone and to EAT within 80
        // positions of the end; if both hold in one frame, EAT wins. EAT goes back to SOON when
        // lastPos moves back. FAIL has no case, so once allClear or over sets it, only restart
        // leaves it.
        switch (endState) {
            case WAIT:
                if (isSlow()) {
                    state.setAnimation(0, "soon", true);
                    skeleton.findBone("root").setRotation(0.0f);
                    endState = END_STATE.SOON;
                }
                if (isEat()) {
                    state.setAnimation(0, "eat", false);
                    // EAT turns the root bone to degressSpine, while the other animations set it
                    // back to 0.
                    skeleton.findBone("root").setRotation(degressSpine);
                    skeleton.findBone("root").setARotation(degressSpine);
                    endState = END_STATE.EAT;
                }
                break;
            case SOON:
                if (isEat()) {
                    state.setAnimation(0, "eat", false);
                    skeleton.findBone("root").setRotation(degressSpine);
                    skeleton.findBone("root").setARotation(degressSpine);
                    endState = END_STATE.EAT;
                }
                if (!isSlow()) {
                    state.setAnimation(0, "wait", true);
                    skeleton.findBone("root").setRotation(0.0f);
                    endState = END_STATE.WAIT;
                }
                break;
            case EAT:
                if (!isEat()) {
                    state.setAnimation(0, "soon", true);
                    skeleton.findBone("root").setRotation(0.0f);
                    endState = END_STATE.SOON;
                }
                break;
        }

        // The skeleton is placed, advanced by dt and drawn on every call, whatever the state.
        skeleton.setPosition(endx, endy);
        state.update(dt);
        state.apply(skeleton);
        skeleton.updateWorldTransform();
        skeletonRenderer.draw(spriteBatch, skeleton);
    }

    /**
     * Set from outside: degressSpine is the root rotation for eat, and endx and endy are the
     * skeleton's position.
     */
    public float degressSpine;
    public float endx;
    public float endy;


    private boolean isEat() {
        // True within the last 80 positions of the track, judged from lastPos.
        return lastPos >= getLastPos() - 80;
    }

    /**
     * A position inside any recorded range, ends included, is not on the top layer; with no
     * ranges, every position is.
     */
    public boolean isTopLayer(int intoPos) {
        for (int[] is : layerData) {
            if (intoPos >= is[0] && intoPos <= is[1])
                return false;
        }

        return true;
    }

    public void addTopLayer(int pos, int posEnd) {
        layerData.add(new int[]{pos, posEnd});
    }

    public ArrayList<int[]> getLayerData() {
        return layerData;
    }

    /**
     * Each range is widened by two ball spacings on both sides, and both bounds are exclusive.
     */
    public boolean posInRailArea(int pos) {
        boolean flag = false;
        for (int i = 0; i < layerData.size(); i++) {
            if (pos > layerData.get(i)[0] - ZFQBall.ballBetweenLen * 2
                    && pos < layerData.get(i)[1] + ZFQBall.ballBetweenLen
                    * 2) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Picks one of step evenly spaced anchors inside range pos. With range {100, 200}, step 4 and
     * cloud 6, num is 100/4 = 25 times 6 % 4 = 2, giving anchor 150. An unknown range index
     * returns null, and a step of 0 throws ArithmeticException.
     */
    public float[] getRailArea(int pos, int cloud, int step) {
        if (pos >= 0 && pos < layerData.size()) {
            int[] temp = layerData.get(pos);
            int num = temp[1] - temp[0];
            num = num / step;
            num = num * (cloud % step);
            return AnchorList.get(temp[0] + num);
        }

        return null;
    }

    /**
     * The argument is one of the speed constants; a slot that setSpeeds never filled throws
     * NullPointerException.
     */
    public float getTime(int pos) {
        return speedModes[pos].getTime();
    }

    public int getSpeed(int mode) {
        return speedModes[mode].getSpeed();
    }

    //随机取轨道上的一个位置
    public float[] randomPos() {
        // Gives an index from 20 to the last anchor. A track of 20 anchors or fewer makes nextInt
        // throw IllegalArgumentException.
        int index = random.nextInt(getLastPos() - 20) + 20;
        return getPosition(index);
    }

    /**
     * With lastCount of 2 or more, the slow zone starts earlier (79%) and the fast zone covers
     * only the first 6%. Otherwise the fast zone covers the first 20% and the slow zone starts at
     * 89%.
     */
    public void initSlow(int lastCount) {
        if (lastCount >= 2) {
            slowPos = (int) (slowPercent2 * AnchorList.size());
            fastPos = (int) (0.06f * AnchorList.size());
        } else {
            fastPos = (int) (0.2f * AnchorList.size());
            slowPos = (int) (slowPercent * AnchorList.size());
        }
    }

    public void setState(AnimationState state) {
        this.state = state;
    }

    public void setSkeleton(Skeleton skeleton) {
        this.skeleton = skeleton;
    }

    /**
     * Resetting lastPos to 0 keeps isSlow false while slowPos is above zero, until a speed lookup
     * stores a new position.
     */
    public void restart() {
        state.setAnimation(0, "wait", true);
        skeleton.findBone("root").setRotation(0.0f);
        endState = END_STATE.WAIT;
        this.lastPos = 0;
    }

    public void allClear() {
        state.setAnimation(0, "fail", true);
        endState = END_STATE.FAIL;
        skeleton.findBone("root").setRotation(0.0f);
    }

    /**
     * Plays eat once and turns the root, but sets FAIL, so renderWarn changes no more animations
     * until restart.
     */
    public void over() {
        state.setAnimation(0, "eat", false);
        skeleton.findBone("root").setRotation(degressSpine);
        endState = END_STATE.FAIL;
    }

    /**
     * 控制点
     */
    private Vector<double[]> points;
}
