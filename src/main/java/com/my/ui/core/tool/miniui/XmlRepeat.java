package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class XmlRepeat extends XmlSequence {

	@Override
	public Action createAction(Table parent, Object obj, XmlActionFinish finish) {
		// Count -1 is RepeatAction.FOREVER: the child sequence loops until removed.
		return Actions.repeat(-1, super.createAction(parent, obj, finish));
	}

}
