package com.my.ui.core.tool.sound;

/** Per-frame driver for delayed sounds. No code queues a delayed sound, so update has nothing to play. */
public class SoundDelayManager {

	private static SoundDelayManager inst;

	public static SoundDelayManager inst() {
		if (inst == null) {
			inst = new SoundDelayManager();
		}
		return inst;
	}

	public void update(float delta) {
	}
}
