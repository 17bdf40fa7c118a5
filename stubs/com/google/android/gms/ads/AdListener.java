// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): plain, no network.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(LoadAdError error) {
  }

  public void onAdLoaded() {
  }
}
