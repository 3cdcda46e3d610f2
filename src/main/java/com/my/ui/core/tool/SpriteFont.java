package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A number drawn with one sprite per character (glyphs[i] draws chars.charAt(i)), optionally led by
 * a prefix sprite. setNumber(n, true) and update(n) make the shown number count towards n, one
 * step per update().
 */
public class SpriteFont extends BaseAnimation {

	/**
	 * LEFT: prefix then digits, from the position to the right, bottom at the position. CENTER: the
	 * same line centred on the position. V_SHOW: the digits centred on the position, the prefix
	 * centred above them.
	 */
	public enum FontShowType {
		LEFT, CENTER, V_SHOW
	}

	private final Sprite[] glyphs;
	private final String chars;
	private Sprite prefix;
	private FontShowType showType = FontShowType.LEFT;
	private boolean zeroFill;
	private int number;
	private int shown;

	public SpriteFont(Sprite[] glyphs, String chars) {
		this.glyphs = glyphs;
		this.chars = chars;
	}

	/** prefix may be null: then only the show type is set. */
	public void setPrefix(Sprite prefix, FontShowType type) {
		this.prefix = prefix;
		this.showType = type;
	}

	/** Numbers below 10 are shown with a leading zero. */
	public void setNumberZeroFill() {
		zeroFill = true;
	}

	public void setNumber(int number, boolean count) {
		this.number = number;
		if (!count) {
			shown = number;
		}
	}

	/** Moves the shown number a tenth of the way (at least 1) towards the set number. */
	public void update() {
		int d = number - shown;
		if (d != 0) {
			int step = d / 10;
			shown += step != 0 ? step : (d > 0 ? 1 : -1);
		}
	}

	public void update(int number) {
		this.number = number;
		update();
	}

	private String text() {
		String s = String.valueOf(shown);
		return zeroFill && shown >= 0 && shown < 10 ? "0" + s : s;
	}

	private Sprite glyph(char c) {
		int i = chars.indexOf(c);
		return i >= 0 && i < glyphs.length ? glyphs[i] : null;
	}

	@Override
	public void render(Batch batch) {
		if (!visible()) {
			return;
		}
		String s = text();
		float w = 0, h = 0;
		for (int i = 0; i < s.length(); i++) {
			Sprite g = glyph(s.charAt(i));
			if (g != null) {
				w += g.getWidth() * scale;
				h = Math.max(h, g.getHeight() * scale);
			}
		}
		float px = x, py = y;
		if (showType == FontShowType.V_SHOW) {
			px = x - w / 2;
			py = y - h / 2;
			if (prefix != null) {
				draw(batch, prefix, x - prefix.getWidth() * scale / 2, py + h);
			}
		} else {
			if (prefix != null) {
				w += prefix.getWidth() * scale;
			}
			if (showType == FontShowType.CENTER) {
				px = x - w / 2;
				py = y - h / 2;
			}
			if (prefix != null) {
				px += draw(batch, prefix, px, py);
			}
		}
		for (int i = 0; i < s.length(); i++) {
			Sprite g = glyph(s.charAt(i));
			if (g != null) {
				px += draw(batch, g, px, py);
			}
		}
	}

	/** Draws s with its lower-left corner at (px, py); returns the width drawn. */
	private float draw(Batch batch, Sprite s, float px, float py) {
		s.setOrigin(0, 0);
		s.setScale(scale);
		s.setRotation(0);
		s.setColor(color);
		s.setPosition(px, py);
		s.draw(batch);
		return s.getWidth() * scale;
	}
}
