package com.my.ui.core.tool.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.my.ui.core.tool.miniui.XmlMiniUiLayout;

/** Told by an XmlMiniUiLayout when the actions of one of its events have finished. */
public interface XmlUiListener {
	public void onInit(XmlMiniUiLayout layout);

	public void onShow(XmlMiniUiLayout layout);

	public void onHide(XmlMiniUiLayout layout);

	public void onPause(XmlMiniUiLayout layout);

	public void onResume(XmlMiniUiLayout layout);

	/** A click on the layout itself, off its actors, when the layout has autoclose set. */
	public void onAutoClose(InputEvent event);
}
