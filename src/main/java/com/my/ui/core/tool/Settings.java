package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ai.msg.MessageDispatcher;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The saved state, in libGDX Preferences named by setGameName: gold, the registered int arrays
 * ("modes", slots 0 until written), arg1/arg2, the last opened mode and the sound/music switches.
 */
public class Settings {
	public static boolean DEBUG_LIB = false;
	public static MessageDispatcher messageDispatcher = new MessageDispatcher();

	private static final String GOLD = "gold", ARG1 = "arg1", ARG2 = "arg2", LAST_MODE = "lastMode",
			SOUND = "sound", MUSIC = "music", MODE = "mode_";
	private static Settings instance;
	private Preferences prefs;
	private int startGold;
	private ObjectMap<String, int[]> modes = new ObjectMap<String, int[]>();

	public static Settings inst() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	/**
	 * Opens the preferences of that name. startGold is the gold of a fresh install; the second
	 * number has no reader in the game and is not kept.
	 */
	public void setGameName(String name, int startGold, int unused) {
		prefs = Gdx.app.getPreferences(name);
		this.startGold = startGold;
	}

	public int getSumGold() {
		return prefs.getInteger(GOLD, startGold);
	}

	public void addGold(int gold) {
		putInt(GOLD, getSumGold() + gold);
	}

	/** Takes the gold if there is enough; false (and nothing taken) otherwise. */
	public boolean subGold(int gold) {
		int sum = getSumGold();
		if (sum < gold) {
			return false;
		}
		putInt(GOLD, sum - gold);
		return true;
	}

	/** Makes an int array of that size, filled from the saved one. */
	public void registerMode(String name, int size) {
		int[] data = new int[size];
		String[] saved = prefs.getString(MODE + name, "").split(",");
		for (int i = 0; i < size && i < saved.length; i++) {
			if (saved[i].length() > 0) {
				data[i] = Integer.parseInt(saved[i]);
			}
		}
		modes.put(name, data);
	}

	/** The live array of a registered mode (changes are kept by SaveMode); null if not registered. */
	public int[] getLevelData(String name) {
		return modes.get(name);
	}

	public void SaveMode(String name) {
		int[] data = modes.get(name);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(data[i]);
		}
		prefs.putString(MODE + name, sb.toString());
		prefs.flush();
	}

	/**
	 * Stores a level's value and saves. A level counts as played when its score is above 0, and the
	 * first level not played is the open one, so nothing else needs writing to open the next level.
	 */
	public void setLevelAndNextOpen(String mode, int level, int value) {
		setLevelAndNextOpen(mode, level, value, false);
	}

	/** As above; with keepMax an existing higher value stays. Returns the value now stored. */
	public int setLevelAndNextOpen(String mode, int level, int value, boolean keepMax) {
		int[] data = modes.get(mode);
		if (!keepMax || value > data[level]) {
			data[level] = value;
		}
		SaveMode(mode);
		return data[level];
	}

	public void setLevelOpen(String mode, int level, int value) {
		modes.get(mode)[level] = value;
		SaveMode(mode);
	}

	/** The sum of the mode's positive entries (its best scores); 0 for a mode not registered. */
	public int getModeScoreHighScore(String mode) {
		int[] data = modes.get(mode);
		int sum = 0;
		if (data != null) {
			for (int v : data) {
				if (v > 0) {
					sum += v;
				}
			}
		}
		return sum;
	}

	/** The highest mode index opened; 0 (the first mode) at the start. */
	public int getLastMode() {
		return prefs.getInteger(LAST_MODE, 0);
	}

	public void openMode(int mode) {
		if (mode > getLastMode()) {
			putInt(LAST_MODE, mode);
		}
	}

	public int getArg1() {
		return prefs.getInteger(ARG1, 0);
	}

	public void setArg1(int arg) {
		putInt(ARG1, arg);
	}

	public int getArg2() {
		return prefs.getInteger(ARG2, 0);
	}

	public void setArg2(int arg) {
		putInt(ARG2, arg);
	}

	public boolean soundOpen() {
		return prefs.getBoolean(SOUND, true);
	}

	public boolean musicOpen() {
		return prefs.getBoolean(MUSIC, true);
	}

	public void setSoundState(boolean open) {
		prefs.putBoolean(SOUND, open);
		prefs.flush();
	}

	public void setMusicState(boolean open) {
		prefs.putBoolean(MUSIC, open);
		prefs.flush();
	}

	/** The saved strings of those keys, "" for a key never saved. */
	public String[] getStringValues(String[] keys) {
		String[] values = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			values[i] = prefs.getString(keys[i], "");
		}
		return values;
	}

	public void saveStringValues(String[] keys, String[] values) {
		for (int i = 0; i < keys.length; i++) {
			prefs.putString(keys[i], values[i]);
		}
		prefs.flush();
	}

	private void putInt(String key, int value) {
		prefs.putInteger(key, value);
		prefs.flush();
	}
}
