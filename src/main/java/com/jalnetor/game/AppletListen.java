package com.jalnetor.game;

public interface AppletListen {
    /**
     * JalneTorGame forwards velocity as the horizontal offset of the screen.
     */
    void moveLeft(float velocity);
}
