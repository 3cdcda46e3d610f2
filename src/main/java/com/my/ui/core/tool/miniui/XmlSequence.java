/*
 * Builds one SequenceAction that runs each child action in turn; XmlAction.parse fills it through
 * add.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/** Its actions one after another. */
public class XmlSequence extends XmlAction {
	private Array<XmlAction> actions = new Array<XmlAction>();

	public void add(XmlAction action) {
		actions.add(action);
	}

	@Override
	public Action createAction(Table parent, Object obj, XmlActionFinish finish) {
		SequenceAction seq = Actions.sequence();
		for (XmlAction action : actions) {
			// Children get no finish callback, so the finish call runs once, after the last child,
			// not after each.
			seq.addAction(action.createAction(parent, obj, null));
		}
		return finish(seq, obj, finish);
	}
}
