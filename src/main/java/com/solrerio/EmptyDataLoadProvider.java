package com.solrerio;

/**
 * One shared instance serves every T and Z, since it holds no state. Callers must expect null from
 * every getter.
 */
public class EmptyDataLoadProvider<T, Z> implements com.bumptech.glide.provider.DataLoadProvider<T, Z> {
    public static final com.bumptech.glide.provider.DataLoadProvider<?, ?> EMPTY = new com.solrerio.EmptyDataLoadProvider<>();

    public static <T, Z> com.bumptech.glide.provider.DataLoadProvider<T, Z> empty() {
        return (com.bumptech.glide.provider.DataLoadProvider<T, Z>) EMPTY;
    }

    @Override // com.solrerio.DecoderRegistry
    public com.bumptech.glide.load.ResourceEncoder<Z> getEncoder() {
        return null;
    }

    @Override // com.solrerio.DecoderRegistry
    public com.bumptech.glide.load.ResourceDecoder<java.io.File, Z> getCacheDecoder() {
        return null;
    }

    @Override // com.solrerio.DecoderRegistry
    public com.bumptech.glide.load.Encoder<T> getSourceEncoder() {
        return null;
    }

    @Override // com.solrerio.DecoderRegistry
    public com.bumptech.glide.load.ResourceDecoder<T, Z> getSourceDecoder() {
        return null;
    }
}
