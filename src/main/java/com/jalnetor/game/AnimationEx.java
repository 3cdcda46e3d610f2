/*
 * Extends libGDX Animation and passes the frame duration, key frames and play mode straight to the
 * superclass. It also declares an interpolation field and a rectangle field.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class AnimationEx extends Animation {


    private Interpolation inter;
    private Rectangle position;

    public AnimationEx(float frameDuration, Array<? extends TextureRegion> keyFrames, PlayMode playMode) {
        super(frameDuration, keyFrames, playMode);
    }


}
