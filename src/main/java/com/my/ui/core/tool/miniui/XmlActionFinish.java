package com.my.ui.core.tool.miniui;

/** Called when an action made by an XmlAction has finished, with the object given to createAction. */
public interface XmlActionFinish {
	public void onFinish(Object obj);
}
