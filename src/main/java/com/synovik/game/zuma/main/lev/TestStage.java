/*
 * A debugging Stage: after the normal draw it labels each root actor with its index and x|y
 * position. A key whose code is NUM_0 plus an actor index selects that actor and tints it red,
 * keeping its old color. Each act then nudges the selected actor one unit per held arrow key
 * before the regular actor updates.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

/**
 * 测试舞台
 * 
 * 数字键选择演员, 方向键移动位置
 */
public class TestStage extends Stage {
	/**
	 * Copy of the selected actor's color from before the red tint, restored when another actor is
	 * picked.
	 */
	private Color color;
	private Actor selActor;
	private BitmapFont bitmapFont = new BitmapFont();

	public TestStage() {
		super();
	}

	public TestStage(float width, float height, boolean keepAspectRatio,
			SpriteBatch batch) {
	}

	public TestStage(float width, float height, boolean keepAspectRatio) {
	}

	public TestStage(float width, float height) {
	}

	@Override
	public void dispose() {
		super.dispose();
		bitmapFont.dispose();
	}

	@Override
	public void draw() {
		super.draw();

		Array<Actor> actors = getActors();
		// Labels use their own begin/end after super.draw has finished, and each is drawn at its
		// actor's own coordinates.
		getBatch().begin();
		for (int i = 0; i < actors.size; i++) {
			bitmapFont.draw(getBatch(), "[" + i + "]" + actors.get(i).getX()
					+ "|" + actors.get(i).getY(), actors.get(i).getX(),
					actors.get(i).getY());
		}
		getBatch().end();
	}
	
	/**
	 * Polls held keys instead of events, so the actor keeps moving every frame while an arrow is
	 * down; UP with DOWN, or LEFT with RIGHT, cancel out.
	 */
	public boolean moveSelActor(int keyCode) {

		// logic
		if (Gdx.input.isKeyPressed(Keys.DOWN) && selActor != null) {
			selActor.setPosition(selActor.getX(), selActor.getY() - 1);
		}
		
		if (Gdx.input.isKeyPressed(Keys.UP) && selActor != null) {
			selActor.setPosition(selActor.getX(), selActor.getY() + 1);
		}
		
		
		if (Gdx.input.isKeyPressed(Keys.RIGHT) && selActor != null) {
			selActor.setPosition(selActor.getX() + 1, selActor.getY());
		}

		if (Gdx.input.isKeyPressed(Keys.LEFT) && selActor != null) {
			selActor.setPosition(selActor.getX() - 1, selActor.getY());
	 
		}


		return true;
	}
	
	
	@Override
	public boolean keyDown(int keyCode) {
		boolean handled = false;

		// get acotr
		int idx = keyCode - Keys.NUM_0;
		Array<Actor> actors = getActors();
		// With more than ten actors, keys coded just past NUM_9 also select; codes outside the
		// range go to super.
		if (idx >= 0 && idx < actors.size) {

			// clear 
			if (selActor != null) {
				selActor.setColor(color);
				selActor = null;
			}
			
			// up sel
			selActor = actors.get(idx);
			// A copy is kept because the actor is about to be recolored.
			color = new Color(actors.get(idx).getColor());
			actors.get(idx).setColor(Color.RED);

			handled = true;
		} else {

			// supr
			handled = super.keyDown(keyCode);
		}

		return handled;
	}

	
	@Override
	public void act(float delta) {
		moveSelActor(0);
		super.act(delta);
	}

	@Override
	public boolean keyUp(int keyCode) {
		return super.keyUp(keyCode);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return super.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return super.touchUp(screenX, screenY, pointer, button);
	}
	
	
	
}
