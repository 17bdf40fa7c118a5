package app.services;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.kiko.crazypenguin.R;
import com.mnl.MainApplication;

import java.io.File;

public final class UiHelper {
  public static final Companion Companion = new Companion();

  private static final String TAG = "UIHelper";

  public static final class Companion {
    private Companion() {
    }

    public final boolean isTablet(Context context) {
      // Reads a boolean resource, so the answer follows whichever resource values the current
      // device configuration selects.
      return context.getResources().getBoolean(R.bool.isTablet);
    }

    public final void placeholder() {
    }

    public final void openStore() {
      MainApplication.Companion companion = MainApplication.Companion;
      Application application = companion.getInstance();
      String packageName;
      if (application != null) {
        packageName = application.getPackageName();
      } else {
        packageName = null;
      }
      // Without the application there is no package name to link to, so the method returns before
      // building an intent.
      if (packageName == null) {
        return;
      }
      Uri uri = Uri.parse("market://details?id=" + packageName);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // NO_HISTORY keeps the store screen out of the back stack once left; NEW_DOCUMENT with
      // MULTIPLE_TASK opens it as its own task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      try {
        MainApplication mainApplication = companion.getInstance();
        if (mainApplication != null) {
          Activity activity = mainApplication.getCurrentActivity();
          if (activity != null) {
            activity.startActivity(intent);
          }
        }
      } catch (ActivityNotFoundException e) {
        // No store app installed: fall back to the web page.
        MainApplication mainApplication = MainApplication.Companion.getInstance();
        if (mainApplication != null) {
          Activity activity = mainApplication.getCurrentActivity();
          if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
          }
        }
      }
    }

    public final void openDeveloperPage() {
      // The same developer ID appears in the web fallback URL below, so both routes open the same
      // page.
      Uri uri = Uri.parse("market://dev?id=1234567890123456789");
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      try {
        MainApplication mainApplication = MainApplication.Companion.getInstance();
        if (mainApplication != null) {
          Activity activity = mainApplication.getCurrentActivity();
          if (activity != null) {
            activity.startActivity(intent);
          }
        }
      } catch (ActivityNotFoundException e) {
        // No store app installed: fall back to the web page.
        MainApplication mainApplication = MainApplication.Companion.getInstance();
        if (mainApplication != null) {
          Activity activity = mainApplication.getCurrentActivity();
          if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")));
          }
        }
      }
    }

    public final void shareApp() {
      MainApplication.Companion companion = MainApplication.Companion;
      Application application = companion.getInstance();
      String packageName;
      if (application != null) {
        packageName = application.getPackageName();
      } else {
        packageName = null;
      }
      if (packageName == null) {
        return;
      }
      // Shares a text link to the app's store page built from the package name, not the app file
      // itself.
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, "Crazy Penguin");
      intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
      MainApplication mainApplication = companion.getInstance();
      if (mainApplication != null) {
        Activity activity = mainApplication.getCurrentActivity();
        if (activity != null) {
          activity.startActivity(Intent.createChooser(intent, "Share app via CrazyPenguin"));
        }
      }
    }

    public final void shareImage(String imagePath) {
      MainApplication.Companion companion = MainApplication.Companion;
      MainApplication application = companion.getInstance();
      if (application != null) {
        Activity activity = application.getCurrentActivity();
        if (activity != null) {
          try {
            File file = new File(imagePath);
            // A missing file returns silently, with no chooser and no error.
            if (!file.exists()) {
              return;
            }
            // The authority is the package name plus ".fileprovider" and must match a provider
            // declared by the app. getUriForFile throws if the file lies outside the provider's
            // configured paths, and the catch below handles that.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            MainApplication mainApplication = companion.getInstance();
            if (mainApplication != null) {
              Activity currentActivity = mainApplication.getCurrentActivity();
              if (currentActivity != null) {
                currentActivity.startActivity(Intent.createChooser(intent, "Share image via CrazyPenguin"));
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }

    public final void anotherPlaceholder() {
    }
  }
}
