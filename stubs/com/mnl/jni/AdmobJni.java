// Stand-in for the game's native AdmobJni (its own library, not part of this project): logs what it receives.
package com.mnl.jni;

import android.util.Log;

public final class AdmobJni {
  private AdmobJni() {
  }

  public static void adRewarded(int type, int amount) {
    Log.d("AdmobJni", "adRewarded " + type + " " + amount);
  }
}
