package com.my.ui.core.tool;

import com.badlogic.gdx.utils.Array;

/**
 * Loads registered asset sets in turn: locals (one screen's assets) and globals (kept for the whole
 * run). p1, p2 and obj are handed through to the listener.
 */
public class StageLoad {
	private Array<BaseAsset> locals = new Array<BaseAsset>();
	private Array<BaseAsset> globals = new Array<BaseAsset>();
	private Array<BaseAsset> toClear = new Array<BaseAsset>();
	private LoadListen listen;
	private int p1, p2;
	private Object obj;

	public void registerLocal(BaseAsset asset) {
		locals.add(asset);
	}

	public void registerGlobal(BaseAsset asset) {
		globals.add(asset);
	}

	/** The current locals are dropped from lookups now and disposed at the next update. */
	public void markClear() {
		toClear.addAll(locals);
		locals.clear();
	}

	public void update(float delta) {
		for (int i = 0; i < toClear.size; i++) {
			toClear.get(i).dispose();
		}
		toClear.clear();
		if (load(locals) && load(globals) && listen != null) {
			LoadListen l = listen;
			listen = null;
			l.loadFinish(this);
		}
	}

	private boolean load(Array<BaseAsset> assets) {
		for (int i = 0; i < assets.size; i++) {
			if (!assets.get(i).update()) {
				return false;
			}
			assets.get(i).parse();
		}
		return true;
	}

	/** Mean progress of all registered sets, 1 when none is registered. */
	public float getProgress() {
		int n = locals.size + globals.size;
		if (n == 0) {
			return 1;
		}
		float sum = 0;
		for (int i = 0; i < locals.size; i++) {
			sum += locals.get(i).getProgress();
		}
		for (int i = 0; i < globals.size; i++) {
			sum += globals.get(i).getProgress();
		}
		return sum / n;
	}

	public BaseAsset getLocalAsset(String name) {
		return find(locals, name);
	}

	public BaseAsset getGlobalAsset(String name) {
		return find(globals, name);
	}

	private BaseAsset find(Array<BaseAsset> assets, String name) {
		for (int i = assets.size - 1; i >= 0; i--) {
			if (name.equals(assets.get(i).getName())) {
				return assets.get(i);
			}
		}
		return null;
	}

	public void setListen(LoadListen listen) {
		this.listen = listen;
	}

	public int getP1() {
		return p1;
	}

	public void setP1(int p1) {
		this.p1 = p1;
	}

	public int getP2() {
		return p2;
	}

	public void setP2(int p2) {
		this.p2 = p2;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
