package com.solrerio;

import android.os.ParcelFileDescriptor;

/**
 * Loader that takes data from a ParcelFileDescriptor.
 */
public interface ParcelFileDescriptorDecoder<T> extends ModelLoader<T, ParcelFileDescriptor> {
}
