package com.my.ui.core.tool;

/** Called by FastUiLayout at the end of each parse, once its sprites exist. */
public interface LayoutInterface {
	public void initUi();
}
