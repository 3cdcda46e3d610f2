/*
 * Runs the effect viewer's Game by hand. After create, up to 500 renders are made until it
 * switches to AnimationScreen, and that screen must hold some animations. Then moveLeft(-40)
 * followed by one render must shift the camera's x by -40, within 0.001.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;
import com.evnetia.revengebird.GameTestBase;

/** The effect viewer, a libGDX Game of its own, run on the GL stand-in the activity installed. */
public class JalneTorGameTest extends GameTestBase {
	@Test
	public void loadsEffectListShowsItsAnimationsAndPans() {
		JalneTorGame viewer = new JalneTorGame();
		viewer.create();
		for (int i = 0; i < 500 && !(viewer.getScreen() instanceof AnimationScreen); i++) {
			viewer.render();
		}
		AnimationScreen screen = (AnimationScreen) viewer.getScreen();
		assertTrue(((Array<?>) field(screen, "animations")).size > 0);
		viewer.render();

		OrthographicCamera camera = (OrthographicCamera) field(screen, "camera");
		float x = camera.position.x;
		viewer.moveLeft(-40);
		viewer.render();
		assertEquals(x - 40, camera.position.x, 0.001f);
	}
}
