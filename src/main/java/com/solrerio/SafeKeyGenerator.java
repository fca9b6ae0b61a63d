package com.solrerio;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator
{
    /**
     * Guarded by its own monitor. Created with a capacity of 1000.
     */
    public final LruCache<Key, String> cache = new LruCache<Key, String>(1000);

    public String getSafeKey(Key key)
    {
        String safeKey;
        synchronized (cache)
        {
            safeKey = cache.get(key);
        }
        // The digest is computed outside the lock, so two threads may hash the same key at once.
        // The later put overwrites the earlier one.
        if (safeKey == null)
        {
            try
            {
                final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(messageDigest);
                // Hex-encodes the 32-byte SHA-256 digest.
                safeKey = Util.sha256BytesToHex(messageDigest.digest());
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
            synchronized (cache)
            {
                cache.put(key, safeKey);
            }
        }
        return safeKey;
    }
}
