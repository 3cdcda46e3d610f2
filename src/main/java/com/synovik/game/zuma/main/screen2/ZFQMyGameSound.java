package com.synovik.game.zuma.main.screen2;

import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * The game's sound hooks, played from the global SoundPool (data/ogg/ogg.cfg). Each hook the game
 * calls has a sound id of its own; playBg is the in-game music (music 0). The hooks nothing calls
 * play nothing.
 */
public class ZFQMyGameSound implements ZFQGameSound {
	private static final int SHOOT = 0;
	private static final int COLLISION = 1;
	private static final int BLAST = 2;
	private static final int BOMB = 4;
	private static final int LIGHT = 5;
	private static final int CHANGE = 6;
	private static final int PROP = 7;
	private static final int BACK = 8;
	private static final int PAUSE = 9;
	private static final int SLOW = 11;
	private static final int COMBO = 12;
	private static final int CLEAR = 13;
	private static final int PATH_HINT = 14;

	private void play(int id) {
		BirdZumaGame.SOUND_POOL.playSound(id);
	}

	public void playShoot() {
		play(SHOOT);
	}

	public void playCollision() {
		play(COLLISION);
	}

	public void playBlast() {
		play(BLAST);
	}

	public void playBomb() {
		play(BOMB);
	}

	public void playLight() {
		play(LIGHT);
	}

	public void playChange() {
		play(CHANGE);
	}

	public void playPorp() {
		play(PROP);
	}

	public void playBack() {
		play(BACK);
	}

	public void playPause() {
		play(PAUSE);
	}

	public void playSlow() {
		play(SLOW);
	}

	public void playCombo() {
		play(COMBO);
	}

	public void playClear() {
		play(CLEAR);
	}

	public void playPathHint() {
		play(PATH_HINT);
	}

	public void playBg() {
		BirdZumaGame.SOUND_POOL.playMusicLoop(0);
	}

	public void playStone() {
	}

	public void playGap() {
	}

	public void playSmallLight() {
	}

	public void playUniversal() {
	}

	public void playArrow() {
	}

	public void playCoin() {
	}

	public void playButton() {
	}

	public void playGameOver() {
	}

	public void playChain() {
	}

	public void playGang() {
	}

	public void playBeginGame() {
	}

	public void playSubGold() {
	}

	/** The sounds belong to the global pool, which BirdZumaGame disposes. */
	public void dispose() {
	}
}
