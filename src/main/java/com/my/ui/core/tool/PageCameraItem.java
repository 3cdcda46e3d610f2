package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A cell of a PageCameraPne grid, in the pane's world units (pages side by side). Subclasses draw
 * it and give its size; only valid items are clicked.
 */
public class PageCameraItem {
	public boolean valid;
	protected int id;
	protected int data;
	protected float x, y;
	protected float width, height;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setData(int data) {
		this.data = data;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public boolean hit(float px, float py) {
		return px >= x && px <= x + getWidth() && py >= y && py <= y + getHeight();
	}

	public void render(SpriteBatch batch) {
	}
}
