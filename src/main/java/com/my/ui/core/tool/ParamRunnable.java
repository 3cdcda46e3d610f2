package com.my.ui.core.tool;

/** A Runnable carrying an object that its run() reads through getObj(). */
public abstract class ParamRunnable implements Runnable {
	private Object obj;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
