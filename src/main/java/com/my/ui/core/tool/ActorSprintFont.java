package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a number with glyph sprites: glyphs[i] draws chars.charAt(i); characters without a glyph
 * are skipped. An optional prefix sprite is drawn before the digits. The actor's x is the left
 * edge (LEFT) or the centre (CENTER) of prefix plus digits; sprites of different heights are
 * centred on one line whose bottom is the actor's y.
 */
public class ActorSprintFont extends Actor {
	public enum FontShowType {
		LEFT, CENTER
	}

	/** A counted setNumber reaches its target in about this many update() calls. */
	private static final int COUNT_STEPS = 30;
	private Sprite[] glyphs;
	private String chars;
	private Sprite prefix;
	private FontShowType showType = FontShowType.LEFT;
	private boolean showZero;
	private int number;
	private int shown;
	private int step = 1;

	public ActorSprintFont(Sprite[] glyphs, String chars) {
		this.glyphs = glyphs;
		this.chars = chars;
	}

	/** Sets the sprite drawn before the digits and the alignment of the whole. */
	public void setPrefix(Sprite prefix, FontShowType type) {
		this.prefix = prefix;
		setShowType(type);
	}

	public ActorSprintFont setShowType(FontShowType type) {
		showType = type;
		return this;
	}

	/** Numbers below 10 are drawn with a leading zero, e.g. "07". */
	public void setShowZero() {
		showZero = true;
	}

	/**
	 * With count false the number shows at once; with count true the shown value moves toward it
	 * by one step per update().
	 */
	public void setNumber(int number, boolean count) {
		this.number = number;
		if (count) {
			step = Math.max(1, Math.abs(number - shown) / COUNT_STEPS);
		} else {
			shown = number;
		}
	}

	public int getNumber() {
		return number;
	}

	/** One counting step toward the number set last. */
	public void update() {
		if (shown < number) {
			shown = Math.min(number, shown + step);
		} else if (shown > number) {
			shown = Math.max(number, shown - step);
		}
	}

	/** True once the shown value has reached the number. */
	public boolean isFinish() {
		return shown == number;
	}

	protected String getText() {
		return (showZero && shown >= 0 && shown < 10 ? "0" : "") + shown;
	}

	private Sprite glyph(char c) {
		int i = chars.indexOf(c);
		return i >= 0 && i < glyphs.length ? glyphs[i] : null;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		String text = getText();
		float width = prefix == null ? 0 : prefix.getWidth();
		float height = prefix == null ? 0 : prefix.getHeight();
		for (int i = 0; i < text.length(); i++) {
			Sprite g = glyph(text.charAt(i));
			if (g != null) {
				width += g.getWidth();
				height = Math.max(height, g.getHeight());
			}
		}
		float x = showType == FontShowType.CENTER ? getX() - width / 2 : getX();
		Color c = getColor();
		float old = batch.getPackedColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		x = drawSprite(batch, prefix, x, height);
		for (int i = 0; i < text.length(); i++) {
			x = drawSprite(batch, glyph(text.charAt(i)), x, height);
		}
		batch.setPackedColor(old);
	}

	private float drawSprite(Batch batch, Sprite s, float x, float height) {
		if (s == null) {
			return x;
		}
		batch.draw(s, x, getY() + (height - s.getHeight()) / 2, s.getWidth(), s.getHeight());
		return x + s.getWidth();
	}
}
