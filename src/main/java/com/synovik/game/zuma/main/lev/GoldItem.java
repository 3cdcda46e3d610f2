/*
 * Groups two sprite-number fonts at fixed offsets; both setters must be called before install,
 * which places and attaches them.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.my.ui.core.tool.ActorSprintFont;

public class GoldItem extends Table {

	private ActorSprintFont addFont;
	private ActorSprintFont monFont;
	
	
	public ActorSprintFont getAdd() {
		return addFont;
	}

	public void setAdd(ActorSprintFont addFont) {
		this.addFont = addFont;
	}

	public ActorSprintFont getMon() {
		return monFont;
	}

	public void setMon(ActorSprintFont monFont) {
		this.monFont = monFont;
	}

	public void install() {
		addFont.setPosition(35, 55);
		// The add font gets a starting number here; the money font keeps whatever it had.
		addFont.setNumber(111, false);
		this.addActor(addFont);
		
		monFont.setPosition(90, 14);
		this.addActor(monFont);
	}
	
	
	
}
