package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Hands the Status it receives to the wrapped pending result.
 */
public final class PendingResultCallback3 extends NoOpSignInCallbacks {
      public final PendingResultWrapper pendingResult;
      public PendingResultCallback3(PendingResultWrapper pendingResult) {
        this.pendingResult = pendingResult;
      }
      @Override
      public final void onStatus(Status status) throws RemoteException {
        ((BasePendingResult) this.pendingResult).a((Result2) status);
      }
    }
