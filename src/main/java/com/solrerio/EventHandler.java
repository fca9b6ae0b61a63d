package com.solrerio;

import android.os.Looper;

public interface EventHandler {

  /**
   * Handle an event.
   */
  void onEvent(BusEvent event);

  /**
   * Ignores every event; usable wherever a non-null handler is required.
   */
  static final EventHandler NO_OP = new EventHandler() {
    @Override
    public void onEvent(BusEvent event) {

    }
  };

  /**
   * Always true; computed once when the interface is initialized.
   */
  static final  boolean mainThreadCheckEnabled = enableMainThreadCheck();

  // Builds a handler that rejects calls off the main thread; the instance is not kept.
  static boolean enableMainThreadCheck() {
    new EventHandler() {
      @Override
      public void onEvent(BusEvent event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
          throw new IllegalStateException(
                  "Event bus " + event + " accessed from non-main thread " + Looper.myLooper());
        }
      }
    };
    return true;
  }
}
