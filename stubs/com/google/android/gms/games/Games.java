// Stand-in for Play Games' Games.Leaderboards: keeps the best score submitted per leaderboard id;
// the leaderboard intent only names the id (extra EXTRA_LEADERBOARD_ID).
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	public static class LeaderboardsApi {
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

		private final Map<String, Long> best = new HashMap<String, Long>();

		public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long old = best.get(leaderboardId);
			if (old == null || score > old) {
				best.put(leaderboardId, score);
			}
		}

		/** The best score submitted to the leaderboard, null if none. */
		public synchronized Long getBestScore(String leaderboardId) {
			return best.get(leaderboardId);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent().putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}
}
