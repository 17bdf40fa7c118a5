/*
 * Connects the game to Play Games for one weakly held activity. signIn must come first. It stores
 * the activity, fills the ordered achievement ID list, starts the SDK and checks authentication
 * asynchronously. A successful check marks the player signed in and loads achievements. Their
 * unlocked positions go to native code as a space-separated list, and signInCompleted is sent
 * whether or not the check succeeds. Achievement updates, score submission and the achievement and
 * leaderboard screens resolve the stored activity, and do nothing before signIn or after it is
 * collected.
 */
package app.services;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.kiko.crazypenguin.R;
import com.mnl.jni.GameServicesJni;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class GamesManager {
  public static final Companion Companion = new Companion();

  private static final GamesManager INSTANCE = new GamesManager();

  /**
   * False until an authentication check succeeds; written only in the sign-in completion path.
   */
  private boolean signedIn;

  private WeakReference<Activity> activityRef;

  /**
   * Order matters: an ID's index plus one is the achievement number shared with native code, both
   * in updateAchievement and in the loaded list.
   */
  private final ArrayList<String> achievementIds = new ArrayList<>();

  public static final GamesManager getInstance() {
    return INSTANCE;
  }

  private final void loadAchievements() {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        // Passing true asks the client to reload from the server, not to serve cached data.
        PlayGames.getAchievementsClient(activity).load(true).addOnCompleteListener(task -> onAchievementsLoaded(this, task));
      }
    }
  }

  private static final void onAchievementsLoaded(GamesManager manager, Task<AnnotatedData<AchievementBuffer>> task) {
    ArrayList<Integer> unlockedIds = new ArrayList<>();
    // A failed load (no network, signed out) has no result and is not reported.
    AchievementBuffer buffer = task.isSuccessful() ? task.getResult().get() : null;
    if (buffer == null) {
      return;
    }
    int count = buffer.getCount();
    for (int i = 0; i < count; i++) {
      Achievement achievement = buffer.get(i);
      // Only unlocked achievements are reported back.
      if (achievement.getState() == Achievement.STATE_UNLOCKED) {
        // indexOf gives -1 for an ID missing from the list, so an unknown achievement is reported
        // as 0; the ID at index 2 becomes 3.
        int number = manager.achievementIds.indexOf(achievement.getAchievementId()) + 1;
        // Keep the unlocked achievement numbers in ascending order.
        if (!unlockedIds.isEmpty()) {
          // Insertion by linear scan: arrivals 5, 2, 9 give [5], then j stops at 0 and yields [2,
          // 5], then j reaches the end and 9 is appended, giving [2, 5, 9]. An equal number goes
          // before its twin.
          int j = 0;
          while (j < unlockedIds.size() && unlockedIds.get(j) < number) {
            j++;
          }
          if (j < unlockedIds.size()) {
            unlockedIds.add(j, number);
            continue;
          }
        }
        unlockedIds.add(number);
      }
    }
    // [2, 5, 9] becomes "2 5 9"; with nothing unlocked, an empty string is still sent.
    int size = unlockedIds.size();
    String unlockedList = "";
    for (int i = 0; i < size; i++) {
      if (unlockedList.length() == 0) {
        unlockedList = String.valueOf(unlockedIds.get(i));
      } else {
        unlockedList = unlockedList + " " + unlockedIds.get(i);
      }
    }
    GameServicesJni.achievementLoaded(unlockedList);
    buffer.release();
  }

  private static final void onSignInComplete(GamesManager manager, Task<AuthenticationResult> isAuthenticatedTask) {
    // getResult is evaluated only after isSuccessful is true, so a failed task goes to the
    // signed-out branch without throwing.
    if (isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated()) {
      manager.onSignedIn();
    } else {
      manager.signedIn = false;
    }
    // Sent before the achievement load started in onSignedIn completes, so native code sees
    // sign-in before achievementLoaded.
    GameServicesJni.signInCompleted();
  }

  private final void populateAchievementIds() {
    // Clearing first means repeated signIn calls keep exactly the 20 entries below, in the same
    // order.
    achievementIds.clear();
    achievementIds.add("CgkI3NfJjpIQEAIQAg");
    achievementIds.add("CgkI3NfJjpIQEAIQAw");
    achievementIds.add("CgkI3NfJjpIQEAIQBA");
    achievementIds.add("CgkI3NfJjpIQEAIQBQ");
    achievementIds.add("CgkI3NfJjpIQEAIQBg");
    achievementIds.add("CgkI3NfJjpIQEAIQEw");
    achievementIds.add("CgkI3NfJjpIQEAIQFA");
    achievementIds.add("CgkI3NfJjpIQEAIQFQ");
    achievementIds.add("CgkI3NfJjpIQEAIQFg");
    achievementIds.add("CgkI3NfJjpIQEAIQFw");
    achievementIds.add("CgkI3NfJjpIQEAIQGA");
    achievementIds.add("CgkI3NfJjpIQEAIQGQ");
    achievementIds.add("CgkI3NfJjpIQEAIQGg");
    achievementIds.add("CgkI3NfJjpIQEAIQGw");
    achievementIds.add("CgkI3NfJjpIQEAIQHA");
    achievementIds.add("CgkI3NfJjpIQEAIQHQ");
    achievementIds.add("CgkI3NfJjpIQEAIQHg");
    achievementIds.add("CgkI3NfJjpIQEAIQHw");
    achievementIds.add("CgkI3NfJjpIQEAIQIA");
    achievementIds.add("CgkI3NfJjpIQEAIQIQ");
  }

  private static final void launchAchievements(Activity mainActivity, Intent intent) {
    mainActivity.startActivityForResult(intent, 9003);
  }

  private static final void launchLeaderboards(Activity mainActivity, Intent intent) {
    mainActivity.startActivityForResult(intent, 9004);
  }

  private final void onSignedIn() {
    signedIn = true;
    loadAchievements();
  }

  public final void onActivityResult(Intent data) {
  }

  public final boolean isSignedIn() {
    return signedIn;
  }

  public final void signIn(Activity activity) {
    activityRef = new WeakReference<>(activity);
    populateAchievementIds();
    PlayGamesSdk.initialize(activity);
    GamesSignInClient signInClient = PlayGames.getGamesSignInClient(activity);
    signInClient.isAuthenticated().addOnCompleteListener(task -> onSignInComplete(this, task));
  }

  public final void updateAchievement(int type, int progress) {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      // type is the 1-based achievement number: 1 picks the first ID, and 0 or anything above the
      // list size is ignored. signedIn is not checked.
      if (activity != null && type >= 1 && type <= achievementIds.size()) {
        String achievementId = achievementIds.get(type - 1);
        // A positive progress increments the achievement by that many steps; zero or negative
        // unlocks it.
        if (progress > 0) {
          PlayGames.getAchievementsClient(activity).increment(achievementId, progress);
        } else {
          PlayGames.getAchievementsClient(activity).unlock(achievementId);
        }
      }
    }
  }

  public final void showAchievements() {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        // The intent arrives asynchronously and is launched only on success; a failure leaves the
        // screen unopened with nothing reported.
        PlayGames.getAchievementsClient(activity).getAchievementsIntent().addOnSuccessListener(intent -> launchAchievements(activity, intent));
      }
    }
  }

  public final void showLeaderboard() {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        // The leaderboard ID comes from a string resource, and submitScore uses the same one.
        String leaderboardId = activity.getString(R.string.leaderboard_crazy_penguin);
        PlayGames.getLeaderboardsClient(activity).getLeaderboardIntent(leaderboardId).addOnSuccessListener(intent -> launchLeaderboards(activity, intent));
      }
    }
  }

  public final void signOut() {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        GamesSignInClient signInClient = PlayGames.getGamesSignInClient(activity);
        signInClient.signIn();
      }
    }
  }

  public final void submitScore(long score) {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        String leaderboardId = activity.getString(R.string.leaderboard_crazy_penguin);
        PlayGames.getLeaderboardsClient(activity).submitScore(leaderboardId, score);
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public final GamesManager getInstance() {
      return GamesManager.getInstance();
    }
  }
}
