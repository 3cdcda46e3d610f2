package com.my.ui.core.tool;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.TimeUtils;

/** Numbered sounds and music tracks of an ogg.cfg list ("sound ID PATH", "music ID PATH"), played as Settings allows. */
public class SoundPool extends BaseAsset {
	/** playSoundSlow plays one id at most once in this many milliseconds. */
	private static final long SLOW_MS = 100;
	private IntMap<String> soundPaths = new IntMap<String>();
	private IntMap<String> musicPaths = new IntMap<String>();
	private IntMap<Sound> sounds = new IntMap<Sound>();
	private IntMap<Music> musics = new IntMap<Music>();
	private IntMap<Long> lastPlay = new IntMap<Long>();
	private boolean parsed;

	public SoundPool(String name, String cfg) {
		super(name);
		for (String[] f : readList(cfg)) {
			if (f[0].equals("sound")) {
				soundPaths.put(Integer.parseInt(f[1]), f[2]);
				manager.load(f[2], Sound.class);
			} else if (f[0].equals("music")) {
				musicPaths.put(Integer.parseInt(f[1]), f[2]);
				manager.load(f[2], Music.class);
			} else {
				throw new GdxRuntimeException(cfg + ": unknown entry " + f[0]);
			}
		}
	}

	@Override
	public void parse() {
		if (parsed) {
			return;
		}
		manager.finishLoading();
		for (IntMap.Entry<String> e : soundPaths) {
			sounds.put(e.key, manager.get(e.value, Sound.class));
		}
		for (IntMap.Entry<String> e : musicPaths) {
			musics.put(e.key, manager.get(e.value, Music.class));
		}
		parsed = true;
	}

	public void playSound(int id) {
		Sound sound = sounds.get(id);
		if (sound != null && Settings.inst().soundOpen()) {
			sound.play();
		}
	}

	/** For calls made every frame: a repeat within SLOW_MS of the last play of that id is skipped. */
	public void playSoundSlow(int id) {
		long now = TimeUtils.millis();
		Long last = lastPlay.get(id);
		if (last == null || now - last >= SLOW_MS) {
			lastPlay.put(id, now);
			playSound(id);
		}
	}

	public void playMusicLoop(int id) {
		Music music = musics.get(id);
		if (music != null && Settings.inst().musicOpen()) {
			music.setLooping(true);
			if (!music.isPlaying()) {
				music.play();
			}
		}
	}

	public void stopMusicLoop(int id) {
		Music music = musics.get(id);
		if (music != null) {
			music.stop();
		}
	}

	public void stopMusicAll() {
		for (Music music : musics.values()) {
			music.stop();
		}
	}

	@Override
	public void dispose() {
		sounds.clear();
		musics.clear();
		manager.dispose();
	}
}
