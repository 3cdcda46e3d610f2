/*
 * Shows a help page built from a layout file on the shared 480 camera, drawing it each frame and
 * handing it all input while shown. A click on the sprite named "back" returns through the screen
 * listener and plays sound 18.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public class ZFQHelpScreen implements Screen, UiSpriteListen {

	FastUiLayout uiLayout;
	ZFQScreenListen listen;

	public ZFQHelpScreen(ZFQScreenListen listen, SimpleAssetManager assetManager) {
		Camera camera = CameraCenter.getInstance().getCamera480();

		uiLayout = new FastUiLayout("data/sc/lt/help_screen.lt", camera, assetManager);
		// Parsed once here, so the layout is ready before render and show use it.
		uiLayout.parse();
		this.listen = listen;
		uiLayout.setListen(this);
	}

	@Override
	public void render(float delta) {
		uiLayout.render(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(uiLayout);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Frees the layout only; the asset manager passed in is left alone.
		uiLayout.dispose();
	}

	@Override
	public void clickedJsonSprite(UiSprite s) {
		if (s.getName().equals("back")) {
			listen.back();
			BirdZumaGame.SOUND_POOL.playSound(18);
		}
	}

}
