// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): plain, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner view: each loadAd reports onAdLoaded on the main thread, unless paused or destroyed. */
public final class AdView extends View {
  private AdSize adSize;

  private String adUnitId;

  private AdListener listener;

  private boolean paused;

  private boolean destroyed;

  /**
   * Extends View here, while the SDK's AdView is a ViewGroup.
   */
  public AdView(Context context) {
    super(context);
  }

  public final AdSize getAdSize() {
    return adSize;
  }

  public final void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public final void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public final void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public final void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener == null || paused || destroyed) {
        return;
      }
      if (adSize == null || adUnitId == null) {
        listener.onAdFailedToLoad(new LoadAdError("The ad size and ad unit ID must be set"));
      } else {
        listener.onAdLoaded();
      }
    });
  }

  public final void pause() {
    paused = true;
  }

  public final void resume() {
    paused = false;
  }

  public final void destroy() {
    destroyed = true;
  }
}
