package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/** Draws the first sprite and the second over it, both stretched to the drawn area. */
public class TwoSpriteDrawable extends BaseDrawable {
	private Sprite first;
	private Sprite second;

	public TwoSpriteDrawable(Sprite first, Sprite second) {
		this.first = first;
		this.second = second;
		setMinWidth(Math.max(first.getWidth(), second.getWidth()));
		setMinHeight(Math.max(first.getHeight(), second.getHeight()));
	}

	@Override
	public void draw(Batch batch, float x, float y, float width, float height) {
		batch.draw(first, x, y, width, height);
		batch.draw(second, x, y, width, height);
	}
}
