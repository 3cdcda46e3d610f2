package com.synovik.game.zuma.main.score;

/**
 * Score of the level being played, and its combo and chain counts.
 */
public class ZFQGameStatistics {
	private static int sumScore;
	private static int combo;
	private static int chain;

	/** A new level or a restart: everything back to zero. */
	public static void reBegin() {
		sumScore = 0;
		combo = 0;
		chain = 0;
	}

	public static int getSumScore() {
		return sumScore;
	}

	public static void directAddScore(int score) {
		sumScore += score;
	}

	public static void clearCombo() {
		combo = 0;
	}

	public static void clearComboAndChain() {
		combo = 0;
		chain = 0;
	}
}
