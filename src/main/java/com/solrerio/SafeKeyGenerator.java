package com.solrerio;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator
{
    /**
     * Guarded by its own monitor. Created with a capacity of 1000.
     */
    public final LruCache<CacheKey, String> cache = new LruCache<CacheKey, String>(1000);

    public String getSafeKey(CacheKey key)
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
                key.updateDigest(messageDigest);
                // Hex-encodes the 32-byte SHA-256 digest.
                safeKey = ByteUtils.bytesToHex(messageDigest.digest());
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
