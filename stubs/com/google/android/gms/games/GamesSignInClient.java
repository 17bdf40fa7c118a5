// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): plain, kept in memory.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A player is signed in unless a test sets signedIn to false. */
public final class GamesSignInClient {
  public static boolean signedIn = true;

  GamesSignInClient() {
  }

  public final Task<AuthenticationResult> isAuthenticated() {
    return Tasks.forResult(new AuthenticationResult(signedIn));
  }

  /**
   * Shows no sign-in screen here.
   */
  public final Task<AuthenticationResult> signIn() {
    return isAuthenticated();
  }
}
