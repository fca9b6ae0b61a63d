package com.solrerio;

import android.util.Log;
import com.bumptech.glide.util.Util;

import java.util.Queue;

/**
 * A shared pool of reusable byte buffers.
 */
 public final class ByteArrayPool {
  private static final String TAG = "ByteArrayPool";
  private static final int TEMP_BYTES_SIZE = 64 * 1024; // 64kb
  public static final ByteArrayPool INSTANCE = new ByteArrayPool();
  public final Queue<byte[]> buffers = Util.createQueue(0);

  public static ByteArrayPool getInstance() {
    return INSTANCE;
  }

  /**
   * Polling happens under the lock, but a new 64 KiB buffer is allocated outside it when the pool
   * is empty. Reused buffers are not cleared, so they may still hold earlier data.
   */
  public byte[] acquireBuffer() {
    byte[] tempBuffer = null;

    synchronized (buffers) {
      tempBuffer = buffers.poll();
    }
    if (tempBuffer == null) {
      tempBuffer = new byte[TEMP_BYTES_SIZE];
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Created temp bytes");
      }
    }

    return tempBuffer;
  }

  public boolean releaseBuffer(byte[] buffer) {
    // Only buffers of the pooled size are taken back.
    if (buffer.length != TEMP_BYTES_SIZE) {
      return false;
    }
    synchronized (buffers) {
      // At most 32 buffers are kept, so the pool holds no more than 32 × 64 KiB = 2 MiB.
      boolean accepted = buffers.size() < 32;
      if (accepted) {
        buffers.offer(buffer);
      }

      return accepted;
    }
  }


}
