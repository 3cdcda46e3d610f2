package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A horizontal ScrollPane of pages, each as wide as the pane. When a drag or fling ends it settles
 * on the nearest page and reports a page change to its Page listener.
 */
public class ZFQPageScrollPane extends ScrollPane {
	public interface Page {
		void pageChanged(int page);
	}

	private final Table pages;
	private final Page listen;
	private boolean moving;
	private int page;

	public ZFQPageScrollPane(Page listen) {
		super(new Table());
		pages = (Table) getActor();
		this.listen = listen;
		setScrollingDisabled(false, true);
	}

	public void addPage(Table pageTable) {
		pages.add(pageTable).expandY().fillY();
	}

	@Override
	public void layout() {
		for (Cell<?> cell : pages.getCells()) {
			cell.width(getWidth());
		}
		pages.invalidate();
		super.layout();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		boolean now = isPanning() || isDragging() || isFlinging();
		if (moving && !now && getWidth() > 0) {
			int p = Math.round(getScrollX() / getWidth());
			setScrollX(p * getWidth());
			if (p != page) {
				page = p;
				listen.pageChanged(p);
			}
		}
		moving = now;
	}
}
