package com.solrerio;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.File;

/**
 * A {@link DataLoadProvider} that can
 * override any one of the given subset of resource classes.
 *
 * @param <T> Retrieved data type
 * @param <Z> Decoded resource type
 * @param <R> Transcoded resource type
 */
public class ChainedLoadProvider<A, T, Z, R> implements ModelLoadProvider<A, T, Z, R>, Cloneable {
    /**
     * Every overridable getter falls back to base when its field is null, so a new instance
     * behaves exactly like base.
     */
    public final ModelLoadProvider<A, T, Z, R> base;
    public Encoder<T> sourceEncoder;
    public ResourceDecoder<T, Z> sourceDecoder;
    public ResourceEncoder<Z> encoder;
    /**
     * encoder, cacheDecoder and transcoder have no setters here; unless assigned directly they
     * stay null and delegate to base.
     */
    public ResourceDecoder<File, Z> cacheDecoder;
    public ResourceTranscoder<Z, R> transcoder;

    /**
     * Constructor for an empty {@link ChainedLoadProvider} used to simply delegate to another
     * {@link DataLoadProvider}.
     *
     * @param base The base provider to delegate to for all calls.
     */
    public ChainedLoadProvider(ModelLoadProvider<A, T, Z, R> base) {
        this.base = base;
    }

    /**
     * Set the {@link Encoder} to return from {@link #getSourceEncoder()}.
     * Setting this to null restores the default behavior of delegating to the base provider.
     *
     * @param sourceEncoder The {@link Encoder} or null to delegate to the base provider.
     */
    public void setSourceEncoder(Encoder<T> sourceEncoder) {
        this.sourceEncoder = sourceEncoder;
    }

    /**
     * Set the {@link ResourceDecoder} to return from {@link #getSourceDecoder()}.
     * Setting this to null restores the default behavior of delegating to the base provider.
     *
     * @param sourceDecoder The {@link ResourceDecoder}
     *                      or null to delegate to the base provider.
     */
    public void setSourceDecoder(ResourceDecoder<T, Z> sourceDecoder) {
        this.sourceDecoder = sourceDecoder;
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return sourceEncoder != null ? sourceEncoder : this.base.getSourceEncoder();
    }

    @Override
    public ResourceTranscoder<Z, R> getResourceTranscoder() {
        return transcoder != null ? transcoder : this.base.getResourceTranscoder();
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return encoder != null ? encoder : this.base.getEncoder();
    }

    @Override
    public ModelLoader<A, T> getModelLoader() {
        // The model loader can never be overridden; it always comes from base.
        return this.base.getModelLoader();
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return sourceDecoder != null ? sourceDecoder : this.base.getSourceDecoder();
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return cacheDecoder != null ? cacheDecoder : this.base.getCacheDecoder();
    }

    @Override
    public ChainedLoadProvider<A, T, Z, R> clone() {
        try {
            // A shallow copy: the clone shares base and the same override objects, but its fields
            // can be reassigned without touching this instance.
            return (ChainedLoadProvider<A, T ,Z, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not expected, since the class implements Cloneable; wrapped so clone() declares no
            // checked exception.
            throw new RuntimeException(e);
        }
    }
}
