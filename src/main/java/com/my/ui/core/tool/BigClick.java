package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Enlarges the pressed actor around its origin while it is held and calls OnlyClick.click on a
 * click. Callers centre the origin of the actors they attach it to.
 */
public class BigClick extends ClickListener {
	private static final float PRESS_SCALE = 1.1f;
	private OnlyClick onlyClick;

	public BigClick(OnlyClick onlyClick) {
		this.onlyClick = onlyClick;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean down = super.touchDown(event, x, y, pointer, button);
		if (down) {
			event.getListenerActor().setScale(PRESS_SCALE);
		}
		return down;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		event.getListenerActor().setScale(1);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		onlyClick.click();
	}
}
