package com.my.ui.core.tool.touch;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Runs a Runnable when the actor is clicked. */
public class PressClick extends ClickListener {
	private Runnable runnable;

	public PressClick(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		runnable.run();
	}
}
