package app.services;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener: only logs load results, so a failed banner is not retried.
 */
public final class AdmobManager$Listener extends AdListener {
  AdmobManager$Listener() {
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    super.onAdFailedToLoad(error);
    // Logs the error message under the manager's tag.
    Log.d("AdmobManager", error.getMessage());
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    Log.d("AdmobManager", "Ad loaded");
  }
}
