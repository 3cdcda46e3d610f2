/*
 * Wraps the action that XmlSequence builds in RepeatAction.FOREVER, so it restarts each time it
 * completes and never ends on its own.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class XmlRepeat extends XmlSequence {

	@Override
	public Action createAction(Table parent, Object obj, XmlActionFinish finish) {
		return Actions.repeat(RepeatAction.FOREVER, super.createAction(parent, obj, finish));
	}

}
