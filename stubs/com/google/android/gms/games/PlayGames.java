// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): plain, kept in memory.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
  private PlayGames() {
  }

  public static GamesSignInClient getGamesSignInClient(Activity activity) {
    return new GamesSignInClient();
  }

  public static AchievementsClient getAchievementsClient(Activity activity) {
    return new AchievementsClient();
  }

  public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
    return new LeaderboardsClient();
  }
}
