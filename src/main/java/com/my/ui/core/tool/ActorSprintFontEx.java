package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;

/** An ActorSprintFont drawing a fixed string, such as "07/30", instead of a number. */
public class ActorSprintFontEx extends ActorSprintFont {
	private String text = "";

	public ActorSprintFontEx(Sprite[] glyphs, String chars) {
		super(glyphs, chars);
	}

	/** Sets the string and the position it is drawn at. */
	public void setCacheFont(String text, int x, int y) {
		this.text = text;
		setPosition(x, y);
	}

	public void updatePosition(float x, float y) {
		setPosition(x, y);
	}

	@Override
	protected String getText() {
		return text;
	}
}
