package com.my.ui.core.tool;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

/** A Screen drawn with its own stage, which the subclass creates. */
public abstract class MultiScreen implements Screen {
	public Stage stage;

	/** Called by subclasses after their stage is drawn; draws nothing more by default. */
	public void renders(float delta) {
	}
}
