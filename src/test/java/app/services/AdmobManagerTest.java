/*
 * Robolectric tests that launch MainActivity and check, through its views and logs, how
 * AdmobManager places and toggles the banner, follows pause and resume, and reloads rewarded and
 * interstitial ads. AdView, RewardedAd and InterstitialAd post their load callbacks to the main
 * looper, so a test idles the looper before it expects a load to have landed. The number of log
 * entries under a tag is used to count loads and shows.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mnl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdmobManagerTest {
  private final AdmobManager ads = AdmobManager.Companion.getInstance();

  private ActivityController<MainActivity> controller;

  private AdView launch() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    // Takes the last child of the content frame as the banner, which holds only while the banner
    // is added after every other content view.
    ViewGroup content = controller.get().findViewById(android.R.id.content);
    return (AdView) content.getChildAt(content.getChildCount() - 1);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static int logged(String tag) {
    return ShadowLog.getLogsForTag(tag).size();
  }

  @Test
  public void bannerShowsHidesPausesAndIsDestroyed() {
    AdView banner = launch();
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    assertSame(AdSize.BANNER, banner.getAdSize());
    // One AdmobManager entry per banner load is expected, so the showBanner below should bring the
    // count to two.
    assertEquals(1, logged("AdmobManager"));

    ads.hideBanner();
    assertEquals(View.INVISIBLE, banner.getVisibility());
    assertFalse(banner.isEnabled());
    ads.showBanner();
    idle();
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertTrue(banner.isEnabled());
    assertEquals(2, logged("AdmobManager"));

    // While paused, AdView.loadAd drops its posted callback, so a show adds no entry until resume
    // makes the next load report again.
    controller.pause();
    ads.showBanner();
    idle();
    assertEquals(2, logged("AdmobManager"));
    controller.resume();
    ads.showBanner();
    idle();
    assertEquals(3, logged("AdmobManager"));

    // After destroyBanner the manager is expected to leave the view alone: showBanner keeps it
    // invisible, and hideBanner keeps a manually shown banner visible.
    ads.hideBanner();
    ads.destroyBanner();
    ads.showBanner();
    assertEquals(View.INVISIBLE, banner.getVisibility());
    banner.setVisibility(View.VISIBLE);
    ads.hideBanner();
    assertEquals(View.VISIBLE, banner.getVisibility());
  }

  @Test
  @Config(qualifiers = "sw600dp")
  public void tabletGetsTabletBanner() {
    // The sw600dp qualifier gives a smallest width of at least 600dp, where LEADERBOARD is
    // expected instead of BANNER.
    assertSame(AdSize.LEADERBOARD, launch().getAdSize());
  }

  @Test
  public void rewardedAdGrantsRewardThenLoadsNext() {
    launch();
    assertTrue(ads.isRewardedLoaded());
    ads.showRewardedAd();
    // RewardedAd.show grants its reward synchronously, so the entry exists before any idle; the
    // second number is the amount 1 from the RewardItem.
    assertEquals("adRewarded 0 1", ShadowLog.getLogsForTag("AdmobJni").get(0).msg);
    // The used ad is dropped at once, and its replacement is posted, so it counts as loaded only
    // after idling.
    assertFalse(ads.isRewardedLoaded());
    idle();
    assertTrue(ads.isRewardedLoaded());
  }

  @Test
  public void interstitialShowsThenLoadsNext() {
    launch();
    ads.showInterstitialAd();
    assertEquals(1, logged("InterstitialAd"));
    // A second show before idling adds nothing, because the replacement interstitial has not
    // loaded yet.
    ads.showInterstitialAd();
    assertEquals(1, logged("InterstitialAd"));
    idle();
    ads.showInterstitialAd();
    assertEquals(2, logged("InterstitialAd"));
  }
}
