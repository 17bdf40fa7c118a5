/*
 * Keeps a process-wide handle to the application and records which activity is currently resumed,
 * so code without an Activity of its own can reach one. onCreate stores the instance and registers
 * the application as its own lifecycle listener. A resume records the activity through a weak
 * reference, and a pause clears it only when the paused activity is the recorded one.
 * Companion.getInstance returns null until onCreate has run.
 */
package com.mnl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The application: serves itself and the activity in front to the helpers in app.services.
 */
public final class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {
  public static final Companion Companion = new Companion();

  /**
   * Set once in onCreate and read only through Companion.getInstance.
   */
  private static MainApplication instance;

  /**
   * Weak, so a recorded activity can still be garbage-collected; get then yields null, just as
   * when nothing is resumed.
   */
  private WeakReference<Activity> currentActivityRef;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // Without this registration the resume and pause callbacks never run, and getCurrentActivity
    // would always return null.
    registerActivityLifecycleCallbacks(this);
  }

  /**
   * The resumed activity, or null when none is in front.
   */
  public final Activity getCurrentActivity() {
    WeakReference<Activity> ref = currentActivityRef;
    return ref != null ? ref.get() : null;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivityRef = new WeakReference<>(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // Clearing only on a match keeps a newer activity recorded when an older activity's pause
    // arrives after the newer one has resumed.
    if (getCurrentActivity() == activity) {
      currentActivityRef = null;
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }

  public static final class Companion {
    private Companion() {
    }

    public final MainApplication getInstance() {
      return MainApplication.instance;
    }
  }
}
