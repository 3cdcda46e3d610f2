package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.ui.StageScreen;
import com.my.ui.core.tool.ui.XmlUiListener;

/**
 * A Table of actors read from an XML file (internal path), root element with these children:
 * <ul>
 * <li>{@code <var NAME="formula" .../>} and {@code <array name="..."><entry>text</entry></array>}
 * (XmlVariable);</li>
 * <li>{@code <image name img x y [width height] [visible]/>}, img "ATLAS/REGION" or an image name,
 * sized by the layout's scale unless width/height are given;</li>
 * <li>{@code <label name text font x y/>} with the manager's BitmapFont;</li>
 * <li>{@code <on event="init|show|hide|pause|resume">} holding {@code <run target delay event>}
 * elements, each with one action element (XmlAction); target names an actor, or the layout when
 * left out.</li>
 * </ul>
 * Numbers are formulas of the layout's variables. The root's autoclose="true" reports clicks on
 * the layout itself to the listener. The listener hears of each event once its runs with event
 * (default true) have finished.
 */
public class XmlMiniUiLayout extends Table {
	private XmlVariable vars = new XmlVariable();
	private float scale;
	private StageScreen screen;
	private SimpleAssetManager assets;
	private XmlUiListener listener;
	private Touchable touchable = Touchable.childrenOnly;
	private ObjectMap<String, Array<XmlExecute>> events = new ObjectMap<String, Array<XmlExecute>>();

	public XmlMiniUiLayout(float scale) {
		this.scale = scale;
	}

	public XmlMiniUiLayout(String name) {
		this(1.0f);
		setName(name);
	}

	public void addVar(String name, float value) {
		vars.addVar(name, value);
	}

	public void setParent(StageScreen screen) {
		this.screen = screen;
	}

	public void init(String xmlName, SimpleAssetManager assets, XmlUiListener listener) {
		this.assets = assets;
		this.listener = listener;
		if (getName() == null) {
			setName(xmlName);
		}
		if (screen != null && screen.getCamera() != null) {
			setSize(screen.getCamera().viewportWidth, screen.getCamera().viewportHeight);
		}
		XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(xmlName));
		for (int i = 0; i < root.getChildCount(); i++) {
			XmlReader.Element e = root.getChild(i);
			String tag = e.getName();
			if (tag.equals("var")) {
				vars.parseVar(e);
			} else if (tag.equals("array")) {
				vars.parseArray(e);
			} else if (tag.equals("on")) {
				parseEvent(e);
			} else {
				addActor(actor(e));
			}
		}
		if (root.getBooleanAttribute("autoclose", false)) {
			touchable = Touchable.enabled;
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (event.getTarget() == XmlMiniUiLayout.this) {
						XmlMiniUiLayout.this.listener.onAutoClose(event);
					}
				}
			});
		}
		setTouchable(touchable);
	}

	private Actor actor(XmlReader.Element e) {
		Actor actor;
		if (e.getName().equals("image")) {
			String img = e.getAttribute("img");
			int slash = img.indexOf('/');
			actor = slash >= 0 ? assets.newImage(img.substring(0, slash), img.substring(slash + 1)) : assets.newImage(img);
			actor.setSize(number(e, "width", actor.getWidth() * scale), number(e, "height", actor.getHeight() * scale));
		} else if (e.getName().equals("label")) {
			Label.LabelStyle style = new Label.LabelStyle(assets.getFont(e.getAttribute("font")), Color.WHITE);
			actor = new Label(vars.parseString(e.getAttribute("text", "")), style);
		} else {
			throw new IllegalArgumentException("Unknown element: " + e.getName());
		}
		actor.setName(e.getAttribute("name", null));
		actor.setPosition(number(e, "x", 0), number(e, "y", 0));
		actor.setVisible(e.getBooleanAttribute("visible", true));
		return actor;
	}

	private float number(XmlReader.Element e, String key, float defaultValue) {
		String formula = e.getAttribute(key, null);
		return formula == null ? defaultValue : vars.parseFormula(formula);
	}

	private void parseEvent(XmlReader.Element on) {
		Array<XmlExecute> list = new Array<XmlExecute>();
		for (int i = 0; i < on.getChildCount(); i++) {
			XmlReader.Element run = on.getChild(i);
			XmlExecute execute = new XmlExecute();
			execute.name = run.getAttribute("target", null);
			execute.actor = execute.name == null ? this : findActor(execute.name);
			if (execute.actor == null) {
				throw new IllegalArgumentException("No actor " + execute.name + " in " + getName());
			}
			execute.delay = number(run, "delay", 0);
			execute.event = run.getBooleanAttribute("event", true);
			XmlReader.Element action = run.getChild(0);
			execute.actionName = action.getName();
			execute.action = XmlAction.parse(action, vars);
			list.add(execute);
		}
		events.put(on.getAttribute("event"), list);
	}

	/** Runs the event's actions; done runs once those with event set have finished. */
	private void execute(String event, final XmlRunnable done) {
		Array<XmlExecute> list = events.get(event, new Array<XmlExecute>());
		int count = 0;
		for (XmlExecute execute : list) {
			if (execute.event) {
				count++;
			}
		}
		final int[] left = { count };
		XmlRunnable finish = new XmlRunnable() {
			@Override
			public void run() {
				if (--left[0] == 0) {
					done.execute = execute;
					done.run();
				}
			}
		};
		for (XmlExecute execute : list) {
			execute.execute(this, finish);
		}
		if (count == 0) {
			done.run();
		}
	}

	public void executeInit() {
		execute("init", new XmlRunnable() {
			@Override
			public void run() {
				listener.onInit(XmlMiniUiLayout.this);
			}
		});
	}

	public void executeShow() {
		show();
		setTouchable(touchable);
		execute("show", new XmlRunnable() {
			@Override
			public void run() {
				listener.onShow(XmlMiniUiLayout.this);
			}
		});
	}

	/** Stops taking input while another layout is shown above it. */
	public void executePause() {
		setTouchable(Touchable.disabled);
		execute("pause", new XmlRunnable() {
			@Override
			public void run() {
				listener.onPause(XmlMiniUiLayout.this);
			}
		});
	}

	public void executeResume() {
		setTouchable(touchable);
		execute("resume", new XmlRunnable() {
			@Override
			public void run() {
				listener.onResume(XmlMiniUiLayout.this);
			}
		});
	}

	public void executeHide() {
		executeHide(null);
	}

	/** Hides the layout once its hide actions have finished, then runs the runnable. */
	public void executeHide(final XmlRunnable runnable) {
		setTouchable(Touchable.disabled);
		execute("hide", new XmlRunnable() {
			@Override
			public void run() {
				hide();
				listener.onHide(XmlMiniUiLayout.this);
				if (runnable != null) {
					runnable.execute = execute;
					runnable.run();
				}
			}
		});
	}

	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	public void dispose() {
		clearActions();
		clearChildren();
		remove();
		events.clear();
		vars.clear();
	}
}
