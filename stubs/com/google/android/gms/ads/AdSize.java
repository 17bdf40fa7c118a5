// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): plain, no network.
package com.google.android.gms.ads;

public final class AdSize {
  public static final AdSize BANNER = new AdSize();

  public static final AdSize LEADERBOARD = new AdSize();

  private AdSize() {
  }
}
