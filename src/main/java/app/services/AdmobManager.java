/*
 * Shows one banner, one interstitial and one rewarded ad for a single activity, and reports earned
 * rewards to native code through AdmobJni. init must run first. It stores the activity weakly,
 * starts the Mobile Ads SDK, attaches and requests the banner, and starts loading both full-screen
 * ads. The public methods that need the activity return without effect until then, or once it is
 * garbage-collected. View changes and ad display are posted to the UI thread. Each full-screen
 * field stays null until its load succeeds, and is cleared on dismissal, which starts the next
 * load.
 */
package app.services;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mnl.jni.AdmobJni;

import java.lang.ref.WeakReference;

public final class AdmobManager extends AdListener {
  public static final Companion Companion = new Companion();

  /**
   * Created eagerly, and returned by both getInstance and Companion.getInstance, so every caller
   * shares the same ad state.
   */
  private static final AdmobManager instance = new AdmobManager();

  /**
   * Held weakly so the manager does not keep the activity alive; each use re-reads it and checks
   * for null.
   */
  private WeakReference<Activity> activityRef;

  private AdView adView;

  /**
   * Set by the load callback and cleared only when a shown ad is dismissed, so showing alone does
   * not empty it.
   */
  private InterstitialAd interstitialAd;

  private RewardedAd rewardedAd;

  /**
   * Runs on the UI thread through hideBanner; a later showBanner re-enables this same view and
   * requests a new ad for it.
   */
  private static final void hideBannerOnUi(AdmobManager manager) {
    if (manager.adView != null) {
      manager.adView.setEnabled(false);
    }
    if (manager.adView != null) {
      // The banner keeps its space and stays attached, and no new request is made.
      manager.adView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Called from init with activityRef already set. Each call creates and attaches a new AdView,
   * and the field then refers to the newest one.
   */
  private final void loadBanner() {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        AdView view = new AdView(activity);
        adView = view;
        // The resource flag picks the 728x90 leaderboard size on tablets and the 320x50 banner
        // size elsewhere.
        view.setAdSize(UiHelper.Companion.isTablet(activity) ? AdSize.LEADERBOARD : AdSize.BANNER);
        if (adView != null) {
          adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        }
        if (adView != null) {
          adView.setAdListener(new Listener());
        }
        // The banner sits centred along the bottom edge over the existing content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(adView, params);
        // The first ad request goes out through showBanner, so it runs on the UI thread like every
        // later one.
        showBanner();
      }
    }
  }

  /**
   * Every call builds a new request, so each showBanner loads a fresh ad, not just unhiding the
   * last one.
   */
  private static final void showBannerOnUi(AdmobManager manager) {
    if (manager.adView != null) {
      manager.adView.setEnabled(true);
    }
    if (manager.adView != null) {
      manager.adView.setVisibility(View.VISIBLE);
    }
    AdRequest adRequest = new AdRequest.Builder().build();
    if (manager.adView != null) {
      manager.adView.loadAd(adRequest);
    }
  }

  private static final void showInterstitialOnUi(InterstitialAd fullAd, Activity mainActivity) {
    fullAd.show(mainActivity);
  }

  private static final void showRewardedOnUi(RewardedAd ad, Activity mainActivity) {
    ad.show(mainActivity, rewardItem -> onRewardEarned(rewardItem));
  }

  private static final void onRewardEarned(RewardItem rewardItem) {
    // Forwards the reward amount from the ad to native code; the first argument is always 0 here.
    AdmobJni.adRewarded(0, rewardItem.getAmount());
  }

  public static final AdmobManager getInstance() {
    return instance;
  }

  public final void hideBanner() {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        activity.runOnUiThread(() -> hideBannerOnUi(this));
      }
    }
  }

  /**
   * Stays true from a successful load until dismissal, including while the ad is on screen.
   */
  public final boolean isRewardedLoaded() {
    return rewardedAd != null;
  }

  /**
   * The dismissal callback is built before the load so that whichever ad arrives gets it. Only
   * success is handled, so after a failed load rewardedAd stays as it was.
   */
  public final void loadRewardedAd() {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        // Once a shown ad is dismissed, drop it and load the next one.
        FullScreenContentCallback callback = new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            rewardedAd = null;
            // Dismissal is reported on the UI thread; the activity is not captured, so the kept ad
            // does not hold it.
            loadRewardedAd();
          }
        };
        RewardedAd.load(activity, "ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
          @Override
          public void onAdLoaded(RewardedAd ad) {
            super.onAdLoaded(ad);
            rewardedAd = ad;
            if (rewardedAd != null) {
              rewardedAd.setFullScreenContentCallback(callback);
            }
          }
        });
      }
    }
  }

  /**
   * Takes the activity as a parameter because init already holds it; later reloads read it from
   * activityRef instead.
   */
  private final void loadInterstitialAd(Activity activity) {
    // Like the rewarded ad: once the shown ad is dismissed, drop it and load the next one.
    InterstitialAd.load(activity, "ca-app-pub-0000000000000000/2222222222", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        interstitialAd = ad;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            interstitialAd = null;
            Activity current = activityRef.get();
            if (current != null) {
              loadInterstitialAd(current);
            }
          }
        });
      }
    });
  }

  /**
   * After this, adView is null, so showBanner, hideBanner, onPause and onResume leave no banner to
   * act on.
   */
  public final void destroyBanner() {
    if (adView != null) {
      adView.destroy();
    }
    adView = null;
  }

  /**
   * The weak reference must be stored before the loads, because loadBanner and loadRewardedAd read
   * it, not the parameter.
   */
  public final void init(Activity activity) {
    activityRef = new WeakReference<>(activity);
    MobileAds.initialize(activity);
    loadBanner();
    loadRewardedAd();
    loadInterstitialAd(activity);
  }

  public final void showBanner() {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        activity.runOnUiThread(() -> showBannerOnUi(this));
      }
    }
  }

  public final void showInterstitialAd() {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        InterstitialAd fullAd = interstitialAd;
        // Null until the interstitial loaded at init has arrived, and again while the next one loads.
        if (fullAd == null) {
          return;
        }
        // The ad and activity are captured as locals, so the posted task shows the ad read here
        // even if the field changes first.
        activity.runOnUiThread(() -> showInterstitialOnUi(fullAd, activity));
      }
    }
  }

  public final void showRewardedAd() {
    WeakReference<Activity> ref = activityRef;
    if (ref != null) {
      Activity activity = ref.get();
      if (activity != null) {
        RewardedAd ad = rewardedAd;
        if (ad == null) {
          return;
        }
        // Returning early when no ad is ready means a call made during a reload is simply dropped;
        // callers can check isRewardedLoaded first.
        activity.runOnUiThread(() -> showRewardedOnUi(ad, activity));
      }
    }
  }

  /**
   * Lifecycle forwarding for the banner only; before init or after destroyBanner there is no view,
   * and nothing happens.
   */
  public final void onPause() {
    if (adView != null) {
      adView.pause();
    }
  }

  public final void onResume() {
    if (adView != null) {
      adView.resume();
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public final AdmobManager getInstance() {
      return AdmobManager.instance;
    }
  }

  /**
   * Attached to each banner in loadBanner; it only logs load results and does not retry.
   */
  public static final class Listener extends AdListener {
    Listener() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
      super.onAdFailedToLoad(error);
      Log.d("AdmobManager", error.getMessage());
    }

    @Override
    public void onAdLoaded() {
      super.onAdLoaded();
      Log.d("AdmobManager", "Ad loaded");
    }
  }
}
