package com.my.ui.core.tool;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/** Canned scene2d actions for menu pictures. */
public class ActionTool {
	private static final float JUMP = 15, JUMP_TIME = 0.3f;

	/** After delay, one pop of the table to 1.4 times its size and back. */
	public static Action getPrompt(float delay, Table table) {
		return Actions.sequence(Actions.delay(delay), Actions.scaleTo(1.4f, 1.4f, 0.2f, Interpolation.pow2Out),
				Actions.scaleTo(1, 1, 0.2f, Interpolation.pow2In));
	}

	/** Bounces the image up and down over its current position, forever. */
	public static Action getJump(Image image) {
		return getJump(image, image.getX(), image.getY());
	}

	/** Bounces the image between (x, y) and JUMP above it, forever. */
	public static Action getJump(Image image, float x, float y) {
		return Actions.forever(Actions.sequence(Actions.moveTo(x, y + JUMP, JUMP_TIME, Interpolation.pow2Out),
				Actions.moveTo(x, y, JUMP_TIME, Interpolation.pow2In)));
	}

	/** Grows the image to 1.2 times and back around its origin, forever. */
	public static Action getScale(Image image) {
		return Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(1, 1, 0.5f)));
	}

	/** Heartbeat around the image's centre: two quick beats, then a rest, forever. */
	public static Action getHeart(Image image) {
		image.setOrigin(Align.center);
		return Actions.forever(Actions.sequence(beat(), beat(), Actions.delay(0.6f)));
	}

	private static Action beat() {
		return Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.12f), Actions.scaleTo(1, 1, 0.12f));
	}
}
