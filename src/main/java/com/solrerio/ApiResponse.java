package com.solrerio;

import android.os.Parcelable;

/**
 * Combines a task result with Parcelable, so responses can be put into Intents and Bundles.
 */
public interface ApiResponse<T> extends TaskResult2, Parcelable {
}
