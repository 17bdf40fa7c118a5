// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): plain, kept in memory.
package com.google.android.gms.games;

public final class AnnotatedData<T> {
  private final T data;

  AnnotatedData(T data) {
    this.data = data;
  }

  public final T get() {
    return data;
  }
}
