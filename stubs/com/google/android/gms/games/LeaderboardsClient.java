// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): plain, kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the submitted scores by leaderboard id, for the process. */
public final class LeaderboardsClient {
  public static final Map<String, List<Long>> scores = new HashMap<>();

  LeaderboardsClient() {
  }

  /**
   * Kept in memory; the SDK submits to the server.
   */
  public final void submitScore(String leaderboardId, long score) {
    scores.computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(score);
  }

  public final Task<Intent> getLeaderboardIntent(String leaderboardId) {
    return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId));
  }
}
