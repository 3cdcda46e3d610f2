/*
 * Holds every registered ZFQRollEngine together with one shared game state, and passes game-wide
 * actions (bombs, dye, tail clearing) to each engine in turn. The state is changed with
 * changeToState, which arms a countdown for the timed states. The update method spends that
 * countdown and, when it reaches zero, goes back to NormalState through returnNormalState.
 * SuccessState, GameOverState and GamePassState only take effect once every engine agrees; a call
 * made before that leaves the state as it was. clearEngine disposes of all engines and returns to
 * TitleState.
 */
package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine.EngineStateEx;

import java.util.ArrayList;

/**
 * 引擎的桥梁，是一个容器，ZFQRollEngine都注册到这里
 */
public class ZFQEngineBridge {
    /**
     * How many seconds each timed state lasts before update returns to NormalState; changeToState
     * copies one of these values into execTime.
     */
    private static final float PAUSE_CONTINUE_TIME = 6;
    private static final float BACK_CONTINUE_TIME = 6;
    private static final float SLOW_CONTINUE_TIME = 6;
    private static final float FAST_CONTINUE_TIME = 5;
    private ArrayList<ZFQRollEngine> engineList = new ArrayList<ZFQRollEngine>();
    private EngineStateEx engineState = EngineStateEx.TitleState;
    /**
     * Countdown in seconds. The update method acts only while it is above zero, so 0 and -1 both
     * mean no timer is running.
     */
    private float execTime = -1;
    // 注册一新引擎
    public void registerEngine(ZFQRollEngine engine) {
        engineList.add(engine);
    }

    // 释放并清除所有引擎
    public void clearEngine() {
        for (ZFQRollEngine en : engineList)
            en.dispose();
        engineList.clear();
        engineState = EngineStateEx.TitleState;
    }

    // 获得所有引擎
    public ArrayList<ZFQRollEngine> getEngineList() {
        return engineList;
    }

    /**
     * Throws IndexOutOfBoundsException when no engine has been registered.
     */
    public  ZFQRollEngine getFirstEngine(){
        return engineList.get(0);
    }
    // 游戏是否已开始
    public boolean gameBegining() {
        // True for every state except Title, Over and Init, so end states such as GameOverState
        // still count as begun.
        if (engineState != EngineStateEx.TitleState
                && engineState != EngineStateEx.OverState
                && engineState != EngineStateEx.InitState)
            return true;

        return false;
    }

    // 获得引擎状态
    public EngineStateEx getEngineState() {
        return engineState;
    }

    // 游戏是否已完全结束
    public boolean gameOver() {
        return engineState == EngineStateEx.OverState;
    }

    // 游戏是否进行中
    public boolean gameIng() {
        return engineState == EngineStateEx.NormalState
                || engineState == EngineStateEx.BackState
                || engineState == EngineStateEx.SlowState
                || engineState == EngineStateEx.FastState
                || engineState == EngineStateEx.PauseState;
    }

    // 计时结束后恢复正常状态
    public void update(float dt) {
        // Example: after changeToState(FastState), execTime is 5; with a dt of 0.016, about 313
        // calls pass before it reaches zero or less. It is not reset afterwards, so later calls
        // skip this branch.
        if (execTime > 0) {
            execTime -= dt;
            if (execTime <= 0.0f) {
                returnNormalState();
            }
        }
    }

    // 恢复正常状态
    public void returnNormalState() {
        // Only the four timed states go back to normal. If an end state was set in the meantime,
        // the timer running out leaves it alone.
        if (engineState == EngineStateEx.BackState
                || engineState == EngineStateEx.FastState
                || engineState == EngineStateEx.SlowState
                || engineState == EngineStateEx.PauseState)
            engineState = EngineStateEx.NormalState;
    }

    // 强制改变状态
    public void forceChangeToState(EngineStateEx state) {
        // Skips the timers and the engine checks. execTime keeps its old value, so a countdown
        // that is still running can later call returnNormalState.
        engineState = state;
    }

    // 改变状态
    public void changeToState(EngineStateEx state) {
        // Setting this to 0 first cancels any running countdown. The end-state branches then lower
        // it to -1, so update stays idle even when they return early.
        execTime = 0;
        if (state == EngineStateEx.SlowState)
            execTime = SLOW_CONTINUE_TIME;
        else if (state == EngineStateEx.FastState)
            execTime = FAST_CONTINUE_TIME;
        else if (state == EngineStateEx.PauseState)
            execTime = PAUSE_CONTINUE_TIME;
        else if (state == EngineStateEx.BackState)
            execTime = BACK_CONTINUE_TIME;
        else if (state == EngineStateEx.SuccessState) {
            execTime -= 1;
            // Any engine that has not yet succeeded stops the change, and the old state stays in
            // place.
            for (ZFQRollEngine en : engineList)
                if (!en.isSuccess())
                    return;
            engineState = state;
            return;
        } else if (state == EngineStateEx.GameOverState) {
            execTime -= 1;
            // Every engine must have either succeeded or be over; a single engine still playing
            // blocks game over.
            for (ZFQRollEngine en : engineList)
                if (!en.isSuccess() && !en.isOver())
                    return;
            engineState = state;
            return;
        } else if (state == EngineStateEx.GamePassState) {
            execTime -= 1;
            for (ZFQRollEngine en : engineList)
                if (!en.successAnimationFinish())
                    return;
            engineState = state;
            return;
        } else if (state == EngineStateEx.OverState) {
            // Marks each engine as over, then goes on to store the state. execTime stays 0, so no
            // timer runs.
            for (ZFQRollEngine en : engineList)
                en.setOver();
        } else
            execTime = -1;

        engineState = state;
    }

    // 消除炸弹的影响
    public void bombRemove(ZFQBall ball) {
        for (int i = 0; i < engineList.size(); i++)
            engineList.get(i).bombClear(ball);
    }

    // 在引擎中爆炸
    public void bombPos(float x, float y) {
        // Uses a fixed blast radius of 38; bombPosEx takes a radius chosen by the caller.
        for (int i = 0; i < engineList.size(); i++)
            engineList.get(i).bombPos(x, y, 38);
    }

    // 在引擎中爆炸
    public void bombPosEx(float x, float y, int bombRadius) {
        for (int i = 0; i < engineList.size(); i++)
            engineList.get(i).bombPos(x, y, bombRadius);
    }

    public void dyeRemove(ZFQBall ball) {
        for (int i = 0; i < engineList.size(); i++)
            engineList.get(i).dyeClear(ball);
    }

    public void haveSmallLight() {
        ArrayList<ZFQRollEngine> engineList = getEngineList();
        // Tail clearing starts from 10, or from 6 when two or more engines are registered.
        int start = 10;
        if (engineList.size() > 1) {
            start = 6;
        }
        for (int i = 0; i < engineList.size(); i++) {
            engineList.get(i).clearTailBall(start);
        }
    }

    public void haveSmallLight2() {
        ArrayList<ZFQRollEngine> engineList = getEngineList();
        int start = 10;
        if (engineList.size() > 1) {
            start = 6;
        }
        for (int i = 0; i < engineList.size(); i++) {
            engineList.get(i).clearTailBall2(start);
        }
    }
}
