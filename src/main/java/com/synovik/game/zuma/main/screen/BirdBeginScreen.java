package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Screen;

/**
 * The title screen, as BirdZumaGame.back() tests for it: screen2.BeginScreen is one.
 */
public interface BirdBeginScreen extends Screen {
}
