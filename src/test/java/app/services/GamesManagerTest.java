/*
 * Robolectric tests of GamesManager's sign-in, achievement and leaderboard calls, observed through
 * the GameServicesJni log and the static maps in AchievementsClient and LeaderboardsClient.
 * Failure cases are set through public static fields on GamesSignInClient and AchievementsClient.
 * Each test that changes one resets it in a finally block, so later tests start from the default
 * of signed in and loading without error. Launching MainActivity runs a sign-in through its
 * onCreate.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.achievement.Achievement;
import com.kiko.crazypenguin.R;
import com.mnl.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class GamesManagerTest {
  private final GamesManager games = GamesManager.Companion.getInstance();

  /**
   * setup drives create to resume, which calls signIn; idling lets any posted work finish.
   */
  private MainActivity launch() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    return activity;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void signInTellsNativeCodeTheUnlockedAchievementsInOrder() {
    MainActivity activity = launch();
    assertTrue(games.isSignedIn());
    // Updates achievements 3, 1 and 7 with zero steps, then signs in again so they are reported
    // once more. The last entry is expected to list them as 1 3 7, in ascending order rather than
    // call order.
    games.updateAchievement(3, 0);
    games.updateAchievement(1, 0);
    games.updateAchievement(7, 0);
    games.signIn(activity);
    idle();
    List<LogItem> logs = ShadowLog.getLogsForTag("GameServicesJni");
    assertEquals("signInCompleted", logs.get(0).msg);
    assertEquals("achievementLoaded 1 3 7", logs.get(logs.size() - 1).msg);
  }

  @Test
  public void notSignedInStillTellsNativeCode() {
    // With signedIn false, isAuthenticated reports no authentication; signInCompleted is still
    // expected, exactly once, with no achievement report after it.
    GamesSignInClient.signedIn = false;
    try {
      launch();
      assertFalse(games.isSignedIn());
      List<LogItem> logs = ShadowLog.getLogsForTag("GameServicesJni");
      assertEquals(1, logs.size());
      assertEquals("signInCompleted", logs.get(0).msg);
    } finally {
      GamesSignInClient.signedIn = true;
    }
  }

  @Test
  public void failedAchievementLoadIsNotReported() {
    // A set loadFailure makes load return a failed task, so only the signInCompleted entry is
    // expected.
    AchievementsClient.loadFailure = new IllegalStateException("network");
    try {
      launch();
      assertTrue(games.isSignedIn());
      assertEquals(1, ShadowLog.getLogsForTag("GameServicesJni").size());
    } finally {
      AchievementsClient.loadFailure = null;
    }
  }

  @Test
  public void updateAchievementTakesStepsOrUnlocksOnlyInRange() {
    launch();
    Map<String, Achievement> achievements = AchievementsClient.achievements;
    // Five steps go to achievement 2 without unlocking it, while -1 unlocks achievement 7; the ids
    // are read back from the map.
    games.updateAchievement(2, 5);
    games.updateAchievement(7, -1);
    Achievement second = achievements.get("CgkI3NfJjpIQEAIQAw");
    assertEquals(5, second.steps);
    assertFalse(second.unlocked);
    assertTrue(achievements.get("CgkI3NfJjpIQEAIQFA").unlocked);
    // Indices 0 and 21 are expected to be rejected, so the map keeps its size; computeIfAbsent in
    // AchievementsClient would add an entry for any new id.
    int count = achievements.size();
    games.updateAchievement(0, 1);
    games.updateAchievement(21, 0);
    assertEquals(count, achievements.size());
  }

  @Test
  public void achievementsAndLeaderboardScreensAndScores() {
    MainActivity activity = launch();
    String leaderboardId = activity.getString(R.string.leaderboard_crazy_penguin);
    games.showAchievements();
    idle();
    IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    // The achievements screen must be started for a result with the request code the test expects.
    assertEquals(9003, started.requestCode);
    assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", started.intent.getAction());
    games.showLeaderboard();
    idle();
    started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(9004, started.requestCode);
    // The leaderboard intent carries, as an extra, the id read from the string resource.
    assertEquals(leaderboardId, started.intent.getStringExtra("leaderboardId"));
    games.submitScore(42);
    assertEquals(List.of(42L), LeaderboardsClient.scores.get(leaderboardId));
  }
}
