package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;

/** A named set of assets loaded step by step: update() until done, then parse() makes the lookups. */
public abstract class BaseAsset {
	protected final String name;
	protected final AssetManager manager = new AssetManager();

	public BaseAsset(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public float getProgress() {
		return manager.getProgress();
	}

	/** One loading step; true once everything is loaded. */
	public boolean update() {
		return manager.update(16);
	}

	/** Builds the lookups; runs once, later calls do nothing. */
	public abstract void parse();

	public abstract void dispose();

	/** The entries of a list file: whitespace-separated fields; blank lines and lines starting with # are skipped. */
	protected static Array<String[]> readList(String path) {
		Array<String[]> lines = new Array<String[]>();
		for (String line : Gdx.files.internal(path).readString("UTF-8").split("\n")) {
			line = line.trim();
			if (line.length() > 0 && !line.startsWith("#")) {
				lines.add(line.split("\\s+"));
			}
		}
		return lines;
	}
}
