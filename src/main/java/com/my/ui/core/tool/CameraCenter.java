package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.OrthographicCamera;

/** The shared camera of the 480x800 design space, y up. */
public class CameraCenter {
	private static CameraCenter instance;
	private OrthographicCamera camera480 = new OrthographicCamera();

	private CameraCenter() {
		camera480.setToOrtho(false, 480, 800);
	}

	public static CameraCenter getInstance() {
		if (instance == null) {
			instance = new CameraCenter();
		}
		return instance;
	}

	public OrthographicCamera getCamera480() {
		return camera480;
	}
}
