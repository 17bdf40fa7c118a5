// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): plain, no network.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
  private final String type;

  private final int amount;

  public RewardItem(String type, int amount) {
    this.type = type;
    this.amount = amount;
  }

  public final int getAmount() {
    return amount;
  }
}
