// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): plain, kept in memory.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
  private PlayGamesSdk() {
  }

  /** Nothing to set up without a server. */
  public static void initialize(Context context) {
  }
}
