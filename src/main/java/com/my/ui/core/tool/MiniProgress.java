package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A bar: the back sprite, and the front sprite cut to the shown share of progress/sum. With
 * PROGRESS_STATE.BEGIN the bar shows the last progress at once; with ANIMATION it moves there, a full
 * bar's length in one second. An optional head sprite sits at the end of the filled part.
 */
public class MiniProgress {
	public enum PROGRESS_STATE {
		BEGIN, ANIMATION
	}

	private Sprite back, front, head;
	private boolean showHead = true;
	private PROGRESS_STATE state = PROGRESS_STATE.BEGIN;
	private int sum = 100;
	private int last;
	private float shown;
	private float frontX, frontY, headX, headY;

	public MiniProgress(Sprite back, Sprite front) {
		this.back = back;
		this.front = front;
	}

	/** The back at (x, y), the front offset by (fx, fy) from it, the head offset by (hx, hy) from the fill's end. */
	public void setPosition(int x, int y, int fx, int fy, int hx, int hy) {
		frontX = x + fx;
		frontY = y + fy;
		headX = hx;
		headY = hy;
		back.setPosition(x, y);
	}

	public void setSumProgress(int sum) {
		this.sum = sum;
	}

	public void setProgressState(PROGRESS_STATE state) {
		this.state = state;
	}

	public void setLastProgress(int last) {
		this.last = last;
		if (state == PROGRESS_STATE.BEGIN) {
			shown = last;
		}
	}

	public void update(float delta) {
		if (state == PROGRESS_STATE.BEGIN) {
			shown = last;
		} else if (shown < last) {
			shown = Math.min(last, shown + sum * delta);
		} else {
			shown = Math.max(last, shown - sum * delta);
		}
	}

	public void render(SpriteBatch batch) {
		back.draw(batch);
		float share = sum <= 0 ? 0 : Math.max(0, Math.min(1, shown / sum));
		float w = front.getWidth() * share;
		float u = front.getU(), u2 = u + (front.getU2() - u) * share;
		batch.draw(front.getTexture(), frontX, frontY, w, front.getHeight(), u, front.getV2(), u2, front.getV());
		if (showHead && head != null) {
			head.setPosition(frontX + w - head.getWidth() / 2 + headX, frontY + headY);
			head.draw(batch);
		}
	}

	public void setShowHead(boolean showHead) {
		this.showHead = showHead;
	}

	public void setHead(Sprite head) {
		this.head = head;
	}

	public Sprite getHead() {
		return head;
	}
}
