// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): plain, kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps each achievement that it was given, by id, for the process; load fails while a test sets loadFailure. */
public final class AchievementsClient {
  public static final Map<String, Achievement> achievements = new LinkedHashMap<>();

  public static Exception loadFailure;

  AchievementsClient() {
  }

  private static Achievement of(String id) {
    return achievements.computeIfAbsent(id, Achievement::new);
  }

  public final Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
    if (loadFailure != null) {
      return Tasks.forException(loadFailure);
    }
    return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(new ArrayList<>(achievements.values()))));
  }

  /**
   * Kept only in memory; the SDK sends updates to the server.
   */
  public final void increment(String id, int numSteps) {
    of(id).steps += numSteps;
  }

  public final void unlock(String id) {
    of(id).unlocked = true;
  }

  public final Task<Intent> getAchievementsIntent() {
    return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
  }
}
