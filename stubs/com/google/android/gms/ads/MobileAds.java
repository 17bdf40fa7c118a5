// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): plain, no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
  private MobileAds() {
  }

  /** Nothing to set up without a network. */
  public static void initialize(Context context) {
  }
}
