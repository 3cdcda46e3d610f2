package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;
import com.evnetia.revengebird.GameTestBase;

/** J36: the effect viewer, a libGDX Game of its own, run on the GL stand-in the activity installed. */
public class JalneTorGameTest extends GameTestBase {
	private static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void loadsEffectListShowsItsAnimationsAndPans() throws Exception {
		JalneTorGame viewer = new JalneTorGame();
		viewer.create();
		for (int i = 0; i < 500 && !(viewer.getScreen() instanceof AnimationScreen); i++) {
			viewer.render();
		}
		AnimationScreen screen = (AnimationScreen) viewer.getScreen();
		assertTrue(((Array<?>) get(screen, "animations")).size > 0);
		viewer.render();

		OrthographicCamera camera = (OrthographicCamera) get(screen, "camera");
		float x = camera.position.x;
		viewer.moveLeft(-40);
		viewer.render();
		assertEquals(x - 40, camera.position.x, 0.001f);
	}
}
