package com.synovik.game.zuma.main.lev;

/**
 * 确定按钮 点击事件
 */
public interface OkClick {
	/**
	 * Called when the confirm button is pressed. It takes no arguments and returns nothing.
	 */
	public void ok();
}
