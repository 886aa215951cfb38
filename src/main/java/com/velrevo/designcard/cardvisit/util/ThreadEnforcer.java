package com.velrevo.designcard.cardvisit.util;

import android.os.Looper;

import timber.log.Timber;

public interface ThreadEnforcer {
  /**
   * Logs and throws IllegalStateException when called off the main thread. A thread without a
   * looper fails too, since myLooper returns null.
   */
  ThreadEnforcer MAIN = source -> {
      if (Looper.myLooper() != Looper.getMainLooper()) {
          String msg = String.format("Attempt to use " + source + " from non-main thread %s", Looper.myLooper());
          Timber.e(msg);
          throw new IllegalStateException(msg);
      }
  };

  /**
   * Enforce that source is on the main thread.
   *
   * @param source Human readable description of the source needing the thread check.
   */
  void enforce(String source);
}
