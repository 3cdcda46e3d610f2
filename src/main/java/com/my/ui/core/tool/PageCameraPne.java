package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

/**
 * Pages of 800x480 laid side by side, each a grid of items, seen through a camera one page wide.
 * A drag scrolls the camera and on release it settles on the nearest page (or the next one when
 * dragged past a sixth of a page); a tap clicks the valid item or the back button under it. The
 * background, back button and page marks stay fixed in the view.
 */
public class PageCameraPne extends InputAdapter {
	private static final int PAGE_W = 800, PAGE_H = 480, MARGIN = 10;
	public OrthographicCamera camera = new OrthographicCamera(PAGE_W, PAGE_H);
	/** Whether the page number is drawn with the page font. */
	public boolean showdig = true;
	private int pageCount, row, col;
	private PageListen listen;
	private ArrayList<PageCameraItem> items = new ArrayList<PageCameraItem>();
	private Sprite background, backSprite, backDownSprite, pageMark, currentPageMark;
	private SpriteFont pageFont;
	private int page;
	private float downX, lastX;
	private boolean dragged, backDown;
	private Vector3 touch = new Vector3();

	public PageCameraPne(int pageCount, int row, int col, PageListen listen) {
		this.pageCount = pageCount;
		this.row = row;
		this.col = col;
		this.listen = listen;
		show();
	}

	public void initBackground(Sprite background) {
		this.background = background;
	}

	/** The back button, up and pressed. */
	public void initBackRegion(Sprite up, Sprite down) {
		backSprite = up;
		backDownSprite = down;
	}

	/** The mark of a page, and of the page shown. */
	public void initPageSprite(Sprite other, Sprite current) {
		pageMark = other;
		currentPageMark = current;
	}

	public void setPageFont(SpriteFont font) {
		pageFont = font;
	}

	/** Places the item at (row, col) of the page, the grid centred on the page, row 0 on top. */
	public void add(PageCameraItem item, int page, int row, int col, int rowgap, int colgap) {
		float w = item.getWidth(), h = item.getHeight();
		float left = (PAGE_W - w * this.col - colgap * (this.col - 1)) / 2;
		float bottom = (PAGE_H - h * this.row - rowgap * (this.row - 1)) / 2;
		item.setPosition(page * PAGE_W + left + col * (w + colgap), PAGE_H - bottom - (row + 1) * h - row * rowgap);
		items.add(item);
	}

	public ArrayList<PageCameraItem> getItems() {
		return items;
	}

	/** Settles the view on the current page at once. */
	public void show() {
		backDown = false;
		dragged = false;
		camera.position.set(pageX(), PAGE_H / 2, 0);
		camera.update();
	}

	private float pageX() {
		return page * PAGE_W + PAGE_W / 2;
	}

	public void update(float delta) {
		if (!Gdx.input.isTouched()) {
			camera.position.x += (pageX() - camera.position.x) * Math.min(1, delta * 10);
		}
		camera.update();
	}

	public void render(SpriteBatch batch) {
		float vx = camera.position.x - PAGE_W / 2;
		if (background != null) {
			background.setPosition(vx, 0);
			background.draw(batch);
		}
		for (PageCameraItem item : items) {
			item.render(batch);
		}
		if (pageMark != null) {
			float x = vx + (PAGE_W - pageCount * pageMark.getWidth()) / 2;
			for (int i = 0; i < pageCount; i++) {
				Sprite s = i == page ? currentPageMark : pageMark;
				s.setPosition(x + i * pageMark.getWidth(), MARGIN);
				s.draw(batch);
			}
		}
		if (showdig && pageFont != null) {
			pageFont.setNumber(page + 1, false);
			pageFont.setPosition(vx + PAGE_W - 4 * MARGIN, MARGIN);
			pageFont.render(batch);
		}
		if (backSprite != null) {
			Sprite s = backDown ? backDownSprite : backSprite;
			s.setPosition(vx + MARGIN, MARGIN);
			s.draw(batch);
		}
	}

	private boolean hitBack() {
		return backSprite != null && backSprite.getBoundingRectangle().contains(touch.x, touch.y);
	}

	private PageCameraItem hitItem() {
		for (PageCameraItem item : items) {
			if (item.valid && item.hit(touch.x, touch.y)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		camera.unproject(touch.set(screenX, screenY, 0));
		downX = lastX = touch.x;
		dragged = false;
		backDown = hitBack();
		if (!backDown && hitItem() != null) {
			listen.clickDown();
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		camera.unproject(touch.set(screenX, screenY, 0));
		float dx = touch.x - lastX;
		camera.position.x = MathUtils.clamp(camera.position.x - dx, PAGE_W / 2, (pageCount - 1) * PAGE_W + PAGE_W / 2);
		camera.update();
		camera.unproject(touch.set(screenX, screenY, 0));
		lastX = touch.x;
		if (Math.abs(camera.position.x - pageX()) > MARGIN) {
			dragged = true;
			backDown = false;
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		camera.unproject(touch.set(screenX, screenY, 0));
		if (dragged) {
			float moved = camera.position.x - pageX();
			if (Math.abs(moved) > PAGE_W / 6) {
				page = MathUtils.clamp(page + (moved > 0 ? 1 : -1), 0, pageCount - 1);
			}
		} else if (backDown) {
			if (hitBack()) {
				listen.clickBack();
			}
		} else {
			PageCameraItem item = hitItem();
			if (item != null) {
				listen.clickItem(item.getId());
			}
		}
		backDown = false;
		dragged = false;
		return true;
	}
}
