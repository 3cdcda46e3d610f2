package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.PageCameraItem;

/**
 * A level cell of the old level grid: its frame, with the open mark centred on it once the level
 * is open (valid). Its id is the level number. The sprites are shared by all cells; the star is
 * not drawn, as no caller gives a cell its stars.
 */
public class ZFQLevelSprite extends PageCameraItem {
	private Sprite frame;
	private Sprite open;

	public ZFQLevelSprite(Sprite frame, Sprite open, Sprite star, int level) {
		this.frame = frame;
		this.open = open;
		setId(level);
		width = frame.getWidth();
		height = frame.getHeight();
	}

	public void setXY(int x, int y) {
		setPosition(x, y);
	}

	@Override
	public void render(SpriteBatch batch) {
		frame.setPosition(x, y);
		frame.draw(batch);
		if (valid) {
			open.setPosition(x + (width - open.getWidth()) / 2, y + (height - open.getHeight()) / 2);
			open.draw(batch);
		}
	}
}
