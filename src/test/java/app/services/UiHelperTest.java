/*
 * Robolectric tests of UiHelper's store, developer-page and share actions, checked by reading the
 * intents that MainActivity's shadow recorded. The helpers are called without an activity
 * argument, and once the activity is paused, openStore is expected to start nothing. Share actions
 * go through a chooser, and chosen() unwraps the intent inside it.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.mnl.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {
  private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.kiko.crazypenguin";

  /**
   * JUnit builds a new test instance for each method, so each test gets its own freshly resumed
   * activity.
   */
  private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

  private final ShadowActivity activity = shadowOf(controller.get());

  /**
   * Fails unless the next started intent is a chooser, then returns the intent it carries in
   * EXTRA_INTENT.
   */
  private Intent chosen() {
    Intent chooser = activity.getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  @Test
  public void openStoreStartsTheStoreAppElseTheWebPage() {
    UiHelper.Companion.openStore();
    Intent store = activity.getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.kiko.crazypenguin", store.getDataString());
    // The flags must equal this exact combined value, not just include some of its bits.
    assertEquals(1208483840, store.getFlags());

    // With activity checking on, starting an intent that no activity resolves fails, so the market
    // link is expected to fail. openStore should then fall back to the web page, which the browser
    // ResolveInfo registered below makes resolvable.
    shadowOf(controller.get().getApplication()).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(controller.get().getPackageManager()).addResolveInfoForIntent(web, browser);
    UiHelper.Companion.openStore();
    assertEquals(STORE_PAGE, activity.getNextStartedActivity().getDataString());

    // No activity is in front after the pause, so nothing is expected to start.
    controller.pause();
    UiHelper.Companion.openStore();
    assertNull(activity.getNextStartedActivity());
  }

  @Test
  public void openDeveloperPageStartsTheDeveloperStorePage() {
    UiHelper.Companion.openDeveloperPage();
    Intent page = activity.getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals("market://dev?id=1234567890123456789", page.getDataString());
  }

  @Test
  public void shareAppSendsTheStorePage() {
    UiHelper.Companion.shareApp();
    Intent send = chosen();
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals(STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void shareImageSendsAContentUriOfAnExistingFileOnly() throws IOException {
    // An empty file is enough; the shared stream is expected to be a content URI from the app's
    // file provider under a files path.
    File image = new File(controller.get().getFilesDir(), "shot.png");
    new FileOutputStream(image).close();
    UiHelper.Companion.shareImage(image.getPath());
    Uri stream = chosen().getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content://com.kiko.crazypenguin.fileprovider/files/shot.png", stream.toString());

    // For a path with no file, nothing is started, not even a chooser.
    UiHelper.Companion.shareImage(new File(image.getParent(), "missing.png").getPath());
    assertNull(activity.getNextStartedActivity());
  }
}
