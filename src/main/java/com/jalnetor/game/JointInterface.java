/*
 * Declares an interface requiring no-argument setX and setY methods.
 */
package com.jalnetor.game;

public interface JointInterface {
    void setX();
    void setY();

}
