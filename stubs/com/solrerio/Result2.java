// Stand-in for Play Services' Result (basement not served): what an API call ends with.
package com.solrerio;

import com.google.android.gms.common.api.Status;

/**
 * The outcome of an API call, with its Status.
 */
public interface Result2 {
    Status getStatus();
}
