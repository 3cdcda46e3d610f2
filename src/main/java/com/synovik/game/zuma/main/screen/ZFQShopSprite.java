package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.PageCameraItem;

/**
 * An item cell of the old prop shop, as big as its frame: the icon on the left, title (font) and
 * detail (font2) beside it, one progress mark per level bought (data; -1 = not bought) and the buy
 * button at the bottom right.
 */
public class ZFQShopSprite extends PageCameraItem {
	private static final int PAD = 10;
	public static BitmapFont font;
	public static BitmapFont font2;
	public Sprite frame;
	public Sprite button;
	public Sprite progress;
	public Sprite icon;
	public String title = "";
	public String detail = "";

	public ZFQShopSprite(int id) {
		setId(id);
	}

	@Override
	public float getWidth() {
		return frame.getWidth();
	}

	@Override
	public float getHeight() {
		return frame.getHeight();
	}

	@Override
	public void render(SpriteBatch batch) {
		frame.setPosition(x, y);
		frame.draw(batch);
		icon.setPosition(x + PAD, y + (getHeight() - icon.getHeight()) / 2);
		icon.draw(batch);
		float tx = x + 2 * PAD + icon.getWidth();
		font.draw(batch, title, tx, y + getHeight() - PAD);
		font2.draw(batch, detail, tx, y + getHeight() - PAD - font.getLineHeight());
		for (int i = 0; i < data; i++) {
			progress.setPosition(tx + i * progress.getWidth(), y + PAD);
			progress.draw(batch);
		}
		button.setPosition(x + getWidth() - PAD - button.getWidth(), y + PAD);
		button.draw(batch);
	}
}
