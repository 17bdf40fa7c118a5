// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): plain, no network.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
  public void onAdLoaded(InterstitialAd ad) {
  }
}
