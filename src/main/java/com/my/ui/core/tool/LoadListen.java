package com.my.ui.core.tool;

/** Told once by a StageLoad when all its assets are loaded. */
public interface LoadListen {
	void loadFinish(StageLoad load);
}
