/*
 * Wraps a SpriteFont as a scene2d actor: each draw copies the actor's position into the font
 * before rendering it, so moving the actor moves the text.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** An Actor drawing a SpriteFont at the actor's position. */
public class HActorSprintFont extends Actor {
	private SpriteFont font;

	public HActorSprintFont(SpriteFont font) {
		this.font = font;
	}

	public void setNumber(int number, boolean count) {
		font.setNumber(number, count);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		font.setPosition(getX(), getY());
		font.render(batch);
	}
}
