/*
 * Defines five movement constants: FORWARD, BACK, ALL_BACK, STOP and DIRECT.
 */
package com.synovik.game.zuma.lib.ball;

public enum MoveState {
     FORWARD, BACK,ALL_BACK,STOP,DIRECT;
}
