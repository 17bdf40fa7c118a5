/*
 * Checks that the launch intent resolves to MainActivity and that starting it sets the app up.
 * After launch, MainApplication returns the application and the resumed activity, the banner is
 * the last view in the content frame, and both the banner load and the sign-in have logged their
 * first entries.
 */
package com.mnl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherActivityStartsAdsAndSignIn() {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // Built from the launch intent itself, so the activity starts the way the launcher would start
    // it.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    // Idling runs the banner load posted by AdView.loadAd; without it no "Ad loaded" entry would
    // exist yet.
    shadowOf(Looper.getMainLooper()).idle();

    assertSame(app, MainApplication.Companion.getInstance());
    assertSame(activity, MainApplication.Companion.getInstance().getCurrentActivity());
    ViewGroup content = activity.findViewById(android.R.id.content);
    assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdView);
    assertEquals("Ad loaded", ShadowLog.getLogsForTag("AdmobManager").get(0).msg);
    assertEquals("signInCompleted", ShadowLog.getLogsForTag("GameServicesJni").get(0).msg);
  }
}
