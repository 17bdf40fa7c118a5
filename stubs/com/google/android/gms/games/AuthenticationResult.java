// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): plain, kept in memory.
package com.google.android.gms.games;

public final class AuthenticationResult {
  private final boolean authenticated;

  AuthenticationResult(boolean authenticated) {
    this.authenticated = authenticated;
  }

  public final boolean isAuthenticated() {
    return authenticated;
  }
}
