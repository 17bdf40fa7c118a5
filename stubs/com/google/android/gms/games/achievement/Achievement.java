// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): plain, kept in memory.
package com.google.android.gms.games.achievement;

public final class Achievement {
  private final String id;

  public int steps;

  public boolean unlocked;

  public Achievement(String id) {
    this.id = id;
  }

  public final String getAchievementId() {
    return id;
  }

  /** 0 when unlocked, else 1 (revealed). */
  public final int getState() {
    return unlocked ? 0 : 1;
  }
}
