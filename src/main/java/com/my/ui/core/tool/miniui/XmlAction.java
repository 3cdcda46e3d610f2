package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Makes a scene2d action from an XML element. {@link #parse} reads an action element: sequence and
 * repeat hold child actions; moveTo and moveBy (x, y, duration), scaleTo (x, y, duration), alpha
 * (a, duration), fadeIn, fadeOut and delay (duration), show and hide; values are formulas of the
 * layout's variables.
 */
public abstract class XmlAction {

	public abstract Action createAction(Table parent, Object obj, XmlActionFinish finish);

	/** The action followed by the finish call, if there is one. */
	protected Action finish(Action action, final Object obj, final XmlActionFinish finish) {
		if (finish == null) {
			return action;
		}
		return Actions.sequence(action, Actions.run(new Runnable() {
			@Override
			public void run() {
				finish.onFinish(obj);
			}
		}));
	}

	public static XmlAction parse(XmlReader.Element e, XmlVariable vars) {
		String name = e.getName();
		if (name.equals("sequence") || name.equals("repeat")) {
			XmlSequence seq = name.equals("repeat") ? new XmlRepeat() : new XmlSequence();
			for (int i = 0; i < e.getChildCount(); i++) {
				seq.add(parse(e.getChild(i), vars));
			}
			return seq;
		}
		return new Basic(name, value(e, "x", vars), value(e, "y", vars), value(e, "a", vars), value(e, "duration", vars));
	}

	private static float value(XmlReader.Element e, String key, XmlVariable vars) {
		return vars.parseFormula(e.getAttribute(key, "0"));
	}

	static class Basic extends XmlAction {
		private String name;
		private float x, y, a, duration;

		Basic(String name, float x, float y, float a, float duration) {
			this.name = name;
			this.x = x;
			this.y = y;
			this.a = a;
			this.duration = duration;
		}

		@Override
		public Action createAction(Table parent, Object obj, XmlActionFinish finish) {
			Action action;
			if (name.equals("moveTo")) {
				action = Actions.moveTo(x, y, duration);
			} else if (name.equals("moveBy")) {
				action = Actions.moveBy(x, y, duration);
			} else if (name.equals("scaleTo")) {
				action = Actions.scaleTo(x, y, duration);
			} else if (name.equals("alpha")) {
				action = Actions.alpha(a, duration);
			} else if (name.equals("fadeIn")) {
				action = Actions.fadeIn(duration);
			} else if (name.equals("fadeOut")) {
				action = Actions.fadeOut(duration);
			} else if (name.equals("delay")) {
				action = Actions.delay(duration);
			} else if (name.equals("show")) {
				action = Actions.visible(true);
			} else if (name.equals("hide")) {
				action = Actions.visible(false);
			} else {
				throw new IllegalArgumentException("Unknown action: " + name);
			}
			return finish(action, obj, finish);
		}
	}
}
