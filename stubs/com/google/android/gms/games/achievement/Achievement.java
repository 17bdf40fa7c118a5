// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): plain, kept in memory.
package com.google.android.gms.games.achievement;

public final class Achievement {
  public static final int STATE_UNLOCKED = 0;

  private final String id;

  public int steps;

  public boolean unlocked;

  public Achievement(String id) {
    this.id = id;
  }

  public final String getAchievementId() {
    return id;
  }

  /** 1 is the revealed state. */
  public final int getState() {
    return unlocked ? STATE_UNLOCKED : 1;
  }
}
