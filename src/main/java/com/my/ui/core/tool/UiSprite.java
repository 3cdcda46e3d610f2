package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A named sprite of a FastUiLayout. It draws its checked sprite while checked (toggles) and its
 * click sprite while pressed (changeState until defaultState). A hidden sprite is neither drawn nor
 * clicked, except that a checked toggle stays drawn (with its checked sprite) and clickable.
 */
public class UiSprite extends Sprite {
	String name = "";
	int id;
	int group;
	boolean click;
	float shouldX, shouldY, animationX, animationY;
	UiSprite checkedSprite;
	SpriteFont font;
	private UiSprite clickSprite;
	private boolean checked;
	private boolean show = true;
	private boolean pressed;
	private String text;

	public UiSprite(Sprite sprite) {
		super(sprite);
	}

	public String getName() {
		return name;
	}

	public float getShouldX() {
		return shouldX;
	}

	public float getShouldY() {
		return shouldY;
	}

	public float getAnimationX() {
		return animationX;
	}

	public float getAnimationY() {
		return animationY;
	}

	/** The checked sprite keeps the place of the sprite shown before the change. */
	public void setChecked(boolean checked) {
		Sprite from = getShowSprite();
		this.checked = checked;
		Sprite to = getShowSprite();
		if (to != from) {
			to.setPosition(from.getX(), from.getY());
		}
	}

	public boolean isChecked() {
		return checked;
	}

	public void setShow() {
		show = true;
	}

	public void setHide() {
		show = false;
	}

	public boolean isShow() {
		return show;
	}

	boolean isVisible() {
		return show || (checked && checkedSprite != null);
	}

	/** The sprite drawn now. */
	public Sprite getShowSprite() {
		if (pressed && clickSprite != null) {
			return clickSprite.getShowSprite();
		}
		return checked && checkedSprite != null ? checkedSprite : this;
	}

	public void setClickSprite(UiSprite clickSprite) {
		this.clickSprite = clickSprite;
	}

	/** Shows the click sprite. */
	public void changeState() {
		pressed = true;
	}

	/** Shows the sprite itself again. */
	public void defaultState() {
		pressed = false;
	}

	/**
	 * A whole number is drawn with the layout's sprite font over the sprite; a digit font has no
	 * glyphs for other text, which is kept but not drawn.
	 */
	public void setText(String text) {
		this.text = text;
		if (font != null && text.matches("-?\\d+")) {
			font.setNumber(Integer.parseInt(text), false);
		}
	}

	@Override
	public void draw(Batch batch) {
		if (!isVisible()) {
			return;
		}
		Sprite s = getShowSprite();
		if (s == this) {
			super.draw(batch);
		} else {
			s.draw(batch);
		}
		if (font != null && text != null && text.matches("-?\\d+")) {
			font.setPosition(s.getX(), s.getY());
			font.render(batch);
		}
	}
}
