// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): plain, kept in memory.
package com.google.android.gms.games.achievement;

import java.util.List;

public final class AchievementBuffer {
  private final List<Achievement> achievements;

  public AchievementBuffer(List<Achievement> achievements) {
    this.achievements = achievements;
  }

  public final int getCount() {
    return achievements.size();
  }

  public final Achievement get(int position) {
    return achievements.get(position);
  }

  public final void release() {
    achievements.clear();
  }
}
