package com.my.ui.core.tool;

/** Callback of a BigClick. */
public interface OnlyClick {
	void click();
}
