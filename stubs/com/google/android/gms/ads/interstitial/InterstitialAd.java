// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): plain, no network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Loads at once; showing logs the ad unit, then dismisses. */
public final class InterstitialAd {
  private final String adUnitId;

  private FullScreenContentCallback callback;

  private InterstitialAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
  }

  public final void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  /**
   * Dismisses at once; the SDK waits for the user.
   */
  public final void show(Activity activity) {
    Log.d("InterstitialAd", "shown " + adUnitId);
    if (callback != null) {
      callback.onAdDismissedFullScreenContent();
    }
  }
}
