package com.synovik.game.zuma.lib.engine;

/**
 * Callbacks for game flow actions such as restart, level choice and pause.
 */
public interface ZFQEngineListen {
    // 重新开始
    public void restart();

    //选择关卡
    public void levelSelect();

    //下一个关卡
    public void levelNext();

    //GameOver
    public void gameoverI();

    //继续
    public void contine();

    //暂停
    public void pause();
}
