// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): plain, no network.
package com.google.android.gms.ads;

public final class AdSize {
  /** The phone banner. */
  public static final AdSize i = new AdSize();

  /** The tablet banner. */
  public static final AdSize j = new AdSize();

  private AdSize() {
  }
}
