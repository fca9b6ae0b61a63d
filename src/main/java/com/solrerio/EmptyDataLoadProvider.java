package com.solrerio;

/**
 * One shared instance serves every T and Z, since it holds no state. Callers must expect null from
 * every getter.
 */
public class EmptyDataLoadProvider<T, Z> implements com.solrerio.DecoderRegistry<T, Z> {
    public static final com.solrerio.DecoderRegistry<?, ?> EMPTY = new com.solrerio.EmptyDataLoadProvider<>();

    public static <T, Z> com.solrerio.DecoderRegistry<T, Z> empty() {
        return (com.solrerio.DecoderRegistry<T, Z>) EMPTY;
    }

    @Override // com.solrerio.DecoderRegistry
    public com.solrerio.ResourceEncoder<Z> getEncoder() {
        return null;
    }

    @Override // com.solrerio.DecoderRegistry
    public com.solrerio.ModelLoaderFactory<java.io.File, Z> getSourceDecoder() {
        return null;
    }

    @Override // com.solrerio.DecoderRegistry
    public com.solrerio.SourceEncoder<T> getSourceEncoder() {
        return null;
    }

    @Override // com.solrerio.DecoderRegistry
    public com.solrerio.ModelLoaderFactory<T, Z> getCacheDecoder() {
        return null;
    }
}
