package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** A Runnable for a scene2d run action, carrying the actor it acts on and a data object. */
public abstract class ActionFinishRun implements Runnable {
	private Actor actor;
	protected Object data;

	public ActionFinishRun(Actor actor, Object data) {
		this.actor = actor;
		this.data = data;
	}

	public Actor getActor() {
		return actor;
	}
}
