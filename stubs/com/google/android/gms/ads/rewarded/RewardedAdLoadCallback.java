// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): plain, no network.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
  public void onAdLoaded(RewardedAd ad) {
  }
}
