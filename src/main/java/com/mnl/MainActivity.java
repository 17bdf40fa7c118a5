package com.mnl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.services.AdmobManager;
import app.services.GamesManager;

/**
 * Launcher activity: starts the ads and the Play Games sign-in and forwards its lifecycle to them.
 * The game's own screen is native and not part of this project.
 */
public final class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs on every creation of this activity, so both helpers get the newest instance; ads are
    // set up before sign-in starts.
    AdmobManager.Companion.getInstance().init(this);
    GamesManager.Companion.getInstance().signIn(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    AdmobManager.Companion.getInstance().onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    AdmobManager.Companion.getInstance().onResume();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result intent goes on; the request and result codes are not forwarded.
    GamesManager.Companion.getInstance().onActivityResult(data);
  }
}
