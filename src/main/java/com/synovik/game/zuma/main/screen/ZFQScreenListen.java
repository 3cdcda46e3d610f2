/*
 * Callback interface the screens use to report clicks by type string or id, request new screens,
 * reload stages or go back.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Screen;

public interface ZFQScreenListen {

	public void ScreenClickEvent(String clickType);

	public void ScreenClickIdEvent(String clickType, int id);

	public void ScreenClickEventId(int id);

	public void reloadStage(String type, int level, int id);

	public void NewScreen(Screen screen);

	public void back();
	
	public void returnMode();
}
