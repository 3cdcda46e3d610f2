/*
 * Image that also holds references to a sound and a music LvImage through plain getters and
 * setters. Its four scale overrides only pass the values through to Image, so scaling behaves
 * exactly as in the parent class.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.synovik.game.zuma.main.lev.LvImage;

public class FrameImage extends Image {

    /**
     * Only stored and returned here; nothing in this class draws or positions it.
     */
    private LvImage sound;
    private LvImage music;

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
    }

    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
    }

    public LvImage getSound() {
        return sound;
    }

    public void setSound(LvImage sound) {
        this.sound = sound;
    }

    public LvImage getMusic() {
        return music;
    }

    public void setMusic(LvImage music) {
        this.music = music;
    }
}
