package com.my.ui.core.tool;

/** Told by a FastUiLayout which of its clickable sprites was clicked. */
public interface UiSpriteListen {
	public void clickedJsonSprite(UiSprite sprite);
}
