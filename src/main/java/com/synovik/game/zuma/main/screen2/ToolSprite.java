/*
 * Draws one of two sprites at a shared position, choosing between them by comparing the last gold
 * value given to update with a required amount; id and goldFont are only stored and returned.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.SpriteFont;

public class ToolSprite {

	private float x, y;

	private Sprite useSprite;
	private Sprite notUserSprite;

	private SpriteFont goldFont;

	private int id;

	private int needGold = 0;
	private int systemGold = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public SpriteFont getGoldFont() {
		return goldFont;
	}

	public void setGoldFont(SpriteFont goldFont) {
		this.goldFont = goldFont;
	}

	public int getNeedGold() {
		return needGold;
	}

	public void setNeedGold(int needGold) {
		this.needGold = needGold;
	}

	public int getSystemGold() {
		return systemGold;
	}

	public void setSystemGold(int systemGold) {
		this.systemGold = systemGold;
	}

	public Sprite getUseSprite() {
		return useSprite;
	}

	public void setUseSprite(Sprite useSprite) {
		this.useSprite = useSprite;
	}

	public Sprite getNotUserSprite() {
		return notUserSprite;
	}

	public void setNotUserSprite(Sprite notUserSprite) {
		this.notUserSprite = notUserSprite;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * Both sprites must be set before this call, because both are moved.
	 */
	public void setXY(float x, float y) {
		this.y = y;
		this.x = x;
		useSprite.setPosition(x, y);
		notUserSprite.setPosition(x, y);
	}

	/**
	 * deltaTime is not used; only the gold value is kept for the next render.
	 */
	public void update(float deltaTime, int gold) {
		systemGold = gold;
	}

	public void render(SpriteBatch batch) {
		// With needGold 100, gold 99 draws notUserSprite and gold 100 draws useSprite; at the
		// default needGold of 0, any non-negative gold draws useSprite.
		if (systemGold >= needGold) {
			useSprite.draw(batch);
		} else {
			notUserSprite.draw(batch);
		}
	}

}
