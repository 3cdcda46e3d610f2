/*
 * Keeps one circle of the given position and radius for each addMagic call, and forwards each new
 * point to the ZFQBallTrigger as it is added. The update method only advances a timer that goes
 * back to zero once it passes two seconds.
 */
package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.math.Circle;
import com.synovik.game.zuma.lib.trigger.ZFQBallTrigger;

import java.util.ArrayList;

/**
 * 类似魔法管理器
 *
 */
public class MagicManger {
    private ArrayList<Circle> magicList = new ArrayList<Circle>();
    private float sumTime = 0;
    private ZFQBallTrigger zbt;

    public MagicManger(ZFQBallTrigger bt) {
        zbt = bt;
    }

    public void addMagic(float x, float y, float r) {
        Circle circle = new Circle();
        circle.setPosition(x, y);
        circle.setRadius(r);
        magicList.add(circle);
        zbt.addMagic(x, y);
    }

    public void update(float dt) {
        sumTime += dt;
        if (sumTime > 2) {
            sumTime = 0;
        }
    }
}
