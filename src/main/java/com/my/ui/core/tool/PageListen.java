package com.my.ui.core.tool;

/** Told by a PageCameraPne of presses and clicks on its items and of clicks on its back button. */
public interface PageListen {
	/** A valid item was clicked; id is the item's id. */
	public void clickItem(int id);

	/** A press landed on a valid item. */
	public void clickDown();

	public void clickBack();
}
