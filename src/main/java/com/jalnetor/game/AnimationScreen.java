package com.jalnetor.game;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.SimpleAssetManager;

/**
 * Plays, looped, every animation ("anim" entry) of the manager's list side by side in one row,
 * each in a column as wide as its first frame; move pans the view.
 */
public class AnimationScreen extends ScreenAdapter {
	private static final float GAP = 20;

	private final Array<Animation<Sprite>> animations = new Array<Animation<Sprite>>();
	private final OrthographicCamera camera = new OrthographicCamera();
	private final SpriteBatch batch = new SpriteBatch();
	private float time;

	public AnimationScreen(SimpleAssetManager assets) {
		for (String name : assets.getAnimationNames()) {
			animations.add(assets.getAnimation(name));
		}
	}

	/** Shifts the view by dx, dy. */
	public void move(float dx, int dy) {
		camera.translate(dx, dy);
	}

	@Override
	public void resize(int width, int height) {
		camera.setToOrtho(false, width, height);
	}

	@Override
	public void render(float delta) {
		time += delta;
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		float x = GAP;
		for (Animation<Sprite> animation : animations) {
			Sprite frame = animation.getKeyFrame(time, true);
			batch.draw(frame, x, (camera.viewportHeight - frame.getRegionHeight()) / 2);
			x += animation.getKeyFrames()[0].getRegionWidth() + GAP;
		}
		batch.end();
	}

	@Override
	public void dispose() {
		batch.dispose();
	}
}
