package com.solrerio;

import android.os.Bundle;

import java.io.IOException;

/**
 * Continuation that passes the task's bundle on to its owner.
 */
public final class BundleContinuation implements TaskContinuation<Bundle, Object> {
  public final BundleProcessor owner;

  public BundleContinuation(BundleProcessor owner) {
    this.owner = owner;
  }

  @Override
  public final Object continueWith(Continuation<Bundle> task) throws Exception {
    // The task result is cast to Bundle, so any other result type fails with ClassCastException.
    Bundle bundle = (Bundle) task.getResult(IOException.class);
    return BundleProcessor.processBundle(owner, bundle);
  }
}
