// Stand-in for the game's native GameServicesJni (its own library, not part of this project): logs what it receives.
package com.mnl.jni;

import android.util.Log;

public final class GameServicesJni {
  private GameServicesJni() {
  }

  public static void signInCompleted() {
    Log.d("GameServicesJni", "signInCompleted");
  }

  public static void achievementLoaded(String achievements) {
    Log.d("GameServicesJni", "achievementLoaded " + achievements);
  }
}
