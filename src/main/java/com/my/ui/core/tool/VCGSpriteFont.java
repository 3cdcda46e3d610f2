package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A popup centred on its position: either a score ("+" sprite and the number, setScore) or one of
 * the slow, back and pause labels. Drawn with this animation's scale and colour, alpha included.
 */
public class VCGSpriteFont extends BaseAnimation {

	private final SpriteFont font;
	private Sprite addSprite, slowSprite, backSprite, pauseSprite;
	/** The label shown instead of the score, or null for the score. */
	private Sprite label;

	public VCGSpriteFont(SpriteFont font) {
		this.font = font;
	}

	public void setAddSprite(Sprite s) {
		addSprite = s;
	}

	public void setSlowSprite(Sprite s) {
		slowSprite = s;
	}

	public void setBackSprite(Sprite s) {
		backSprite = s;
	}

	public void setPauseSprite(Sprite s) {
		pauseSprite = s;
	}

	public void setNumber(int number, boolean count) {
		font.setNumber(number, count);
	}

	public void setScore() {
		label = null;
		font.setPrefix(addSprite, SpriteFont.FontShowType.CENTER);
	}

	public void setSlow() {
		label = slowSprite;
	}

	public void setBack() {
		label = backSprite;
	}

	public void setPause() {
		label = pauseSprite;
	}

	@Override
	public void render(Batch batch) {
		if (!visible()) {
			return;
		}
		if (label != null) {
			drawCentered(batch, label, x, y);
		} else {
			font.setPosition(x, y);
			font.setScale(scale);
			font.setColor(color);
			font.render(batch);
		}
	}

	@Override
	public void reset() {
		super.reset();
		label = null;
	}
}
