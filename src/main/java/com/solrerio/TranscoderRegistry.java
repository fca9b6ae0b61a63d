package com.solrerio;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.HashMap;
import java.util.Map;

public class TranscoderRegistry {

    /**
     * One shared key is reused for every lookup. It is changed in place, so every use must hold
     * its monitor.
     */
    public static final MultiClassKey lookupKey = new MultiClassKey();
    public final Map<MultiClassKey, ResourceTranscoder<?, ?>> transcoders = new HashMap<>();

    public <Z, R> void registerTranscoder(Class<Z> sourceClass, Class<R> destinationClass,
            ResourceTranscoder<Z, R> transcoder) {
        transcoders.put(new MultiClassKey(sourceClass, destinationClass), transcoder);
    }

    public <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> sourceClass,  Class<R> destinationClass) {
        // When the source and destination classes are the same, the map is skipped and
        // UnitTranscoder.get() is returned.
        if (destinationClass.equals(sourceClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        }
        ResourceTranscoder<?, ?> result;
        synchronized (lookupKey) {
            lookupKey.set(sourceClass, destinationClass);
            result = transcoders.get(lookupKey);
        }

        // An unregistered pair throws instead of returning null.
        if (result == null) {
            throw new IllegalArgumentException("No transcoder registered for " + sourceClass  + " and "
                    + destinationClass);
        }
        return (ResourceTranscoder<Z, R>) result;
    }
}
