/*
 * Declares a class that holds one libGDX Animation reference.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.g2d.Animation;

public class AnimationManager {
    private Animation animation;

}
