/*
 * Clears the screen every frame and advances asset loading from a config file. In the frame where
 * loading reaches full progress, it parses the assets and installs an AnimationScreen. From then
 * on each frame's delta goes to that screen. AppletListen moves are forwarded to the same screen.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.my.ui.core.tool.SimpleAssetManager;

public class JalneTorGame extends Game implements AppletListen{

	private SimpleAssetManager assetManager;
	private AnimationScreen animationScreen;

	@Override
	public void create () {
		assetManager = new SimpleAssetManager("data/effect.cfg");
	}

	@Override
	public void render () {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Progress is checked again after update, so parsing and screen setup happen in the same
		// frame that loading completes.
		if(assetManager.getProgress()<1) {
			assetManager.update();
			if(assetManager.getProgress()>= 1) {
				assetManager.parse();
				setScreen(animationScreen = new AnimationScreen(assetManager));
			}
		}else {
			getScreen().render(Gdx.graphics.getDeltaTime());
		}

	}

	@Override
	public void moveLeft(float velocity) {
		animationScreen.move(velocity,0);
	}
}
