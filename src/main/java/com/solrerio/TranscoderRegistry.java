package com.solrerio;

import java.util.HashMap;
import java.util.Map;

public class TranscoderRegistry {

    /**
     * One shared key is reused for every lookup. It is changed in place, so every use must hold
     * its monitor.
     */
    public static final TranscoderKey lookupKey = new TranscoderKey();
    public final Map<TranscoderKey, Transcoder<?, ?>> transcoders = new HashMap<>();

    public <Z, R> void registerTranscoder(Class<Z> sourceClass, Class<R> destinationClass,
            Transcoder<Z, R> transcoder) {
        transcoders.put(new TranscoderKey(sourceClass, destinationClass), transcoder);
    }

    public <Z, R> Transcoder<Z, R> getTranscoder(Class<Z> sourceClass,  Class<R> destinationClass) {
        // When the source and destination classes are the same, the map is skipped and
        // CacheProvider.get() is returned.
        if (destinationClass.equals(sourceClass)) {
            return CacheProvider.get();
        }
        Transcoder<?, ?> result;
        synchronized (lookupKey) {
            lookupKey.set(sourceClass, destinationClass);
            result = transcoders.get(lookupKey);
        }

        // An unregistered pair throws instead of returning null.
        if (result == null) {
            throw new IllegalArgumentException("No transcoder registered for " + sourceClass  + " and "
                    + destinationClass);
        }
        return (Transcoder<Z, R>) result;
    }
}
