package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Full-stage overlay drawing a sprite (a black picture) stretched over the stage, faded in and
 * out with scene2d alpha actions. While it is visible it takes every touch, so nothing under it
 * can be clicked during a fade; once fully faded out it is hidden.
 */
public class BlackImage extends Actor {
	private static final float FADE_TIME = 0.4f;
	private Sprite sprite;
	private Runnable showRunnable;
	private Runnable hideRunnable;

	public BlackImage(Sprite sprite) {
		this.sprite = sprite;
		setSize(480, 800);
		getColor().a = 0;
		setVisible(false);
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage != null) {
			setBounds(0, 0, stage.getWidth(), stage.getHeight());
		}
	}

	/** Run when a fade to black started by showBlack(boolean) ends. */
	public void setShowRunnable(Runnable showRunnable) {
		this.showRunnable = showRunnable;
	}

	/** Run when a fade from black started by hideBlack() or hideBlackNext() ends. */
	public void setHideRunnable(Runnable hideRunnable) {
		this.hideRunnable = hideRunnable;
	}

	/** Fades to black (at once when fade is false), then runs the show runnable. */
	public void showBlack(boolean fade) {
		toBlack(fade ? FADE_TIME : 0, showRunnable);
	}

	/** Fades to black, then runs the given runnable instead of the show runnable. */
	public void showBlack(Runnable runnable) {
		toBlack(FADE_TIME, runnable);
	}

	/** Starts black and fades out, then runs the hide runnable. */
	public void hideBlack() {
		startBlack();
		hideBlackNext();
	}

	/** Hides the overlay at once, running nothing. */
	public void onlyHideBlack() {
		clearActions();
		getColor().a = 0;
		setVisible(false);
	}

	/** Starts black and fades to half, then runs half; hideBlackNext() finishes the fade. */
	public void hideBlackHalf(Runnable half) {
		startBlack();
		addAction(Actions.sequence(Actions.alpha(0.5f, FADE_TIME), run(half)));
	}

	/** Fades out from the current alpha, hides, then runs the hide runnable. */
	public void hideBlackNext() {
		clearActions();
		addAction(Actions.sequence(Actions.fadeOut(FADE_TIME), Actions.visible(false), run(hideRunnable)));
	}

	private void startBlack() {
		clearActions();
		getColor().a = 1;
		setVisible(true);
	}

	private void toBlack(float time, Runnable runnable) {
		clearActions();
		setVisible(true);
		addAction(Actions.sequence(Actions.fadeIn(time), run(runnable)));
	}

	private static Action run(final Runnable runnable) {
		return Actions.run(new Runnable() {
			public void run() {
				if (runnable != null) {
					runnable.run();
				}
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		float old = batch.getPackedColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(sprite, getX(), getY(), getWidth(), getHeight());
		batch.setPackedColor(old);
	}
}
