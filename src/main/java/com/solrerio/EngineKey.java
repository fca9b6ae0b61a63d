package com.solrerio;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Cache key for one load. Two keys match only when id, signature, size and every component's
 * getId() match; components are compared by id, never by identity.
 */
public class EngineKey implements Key {
    /**
     * Zero means the hash is not yet computed, so a key whose hash really is 0 recomputes it on
     * every call.
     */
    public int cachedHashCode;
    public Key cachedKey;
    public String cachedToString;
    public final Key signature;
    public final Encoder encoder;
    public final int height;
    public final String id;
    public final ResourceDecoder resourceDecoder;
    public final ResourceEncoder resourceEncoder;
    public final ResourceDecoder sourceDecoder;
    public final Transformation transformation;
    public final ResourceTranscoder transcoder;
    public final int width;

    public EngineKey(String id, Key signature, int width, int height, ResourceDecoder resourceDecoder, ResourceDecoder sourceDecoder, ResourceTranscoder transcoder, Encoder encoder, Transformation transformation, ResourceEncoder resourceEncoder) {
        this.id = id;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.resourceDecoder = resourceDecoder;
        this.sourceDecoder = sourceDecoder;
        this.transcoder = transcoder;
        this.encoder = encoder;
        this.transformation = transformation;
        this.resourceEncoder = resourceEncoder;
    }

    /**
     * Built once, from id and signature only, so keys that differ only in size or components share
     * this signature key.
     */
    public Key getSignatureKey() {
        if (this.cachedKey == null) {
            this.cachedKey = new ObjectKey(this.id, this.signature);
        }
        return this.cachedKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class check, so a subclass instance never equals an EngineKey.
        if (o == null || EngineKey.class != o.getClass()) {
            return false;
        }
        EngineKey other = (EngineKey) o;
        if (this.id.equals(other.id) && this.signature.equals(other.signature) && this.height == other.height && this.width == other.width) {
            // Same rule for each component below: null on exactly one side fails, null on both
            // passes, otherwise the ids must be equal.
            if ((this.transcoder == null) ^ (other.transcoder == null)) {
                return false;
            }
            if (this.transcoder != null && !this.transcoder.getId().equals(other.transcoder.getId())) {
                return false;
            }
            if ((this.sourceDecoder == null) ^ (other.sourceDecoder == null)) {
                return false;
            }
            if (this.sourceDecoder != null && !this.sourceDecoder.getId().equals(other.sourceDecoder.getId())) {
                return false;
            }
            if ((this.resourceDecoder == null) ^ (other.resourceDecoder == null)) {
                return false;
            }
            if (this.resourceDecoder != null && !this.resourceDecoder.getId().equals(other.resourceDecoder.getId())) {
                return false;
            }
            if ((this.encoder == null) ^ (other.encoder == null)) {
                return false;
            }
            if (this.encoder != null && !this.encoder.getId().equals(other.encoder.getId())) {
                return false;
            }
            if ((this.transformation == null) ^ (other.transformation == null)) {
                return false;
            }
            if (this.transformation != null && !this.transformation.getId().equals(other.transformation.getId())) {
                return false;
            }
            if ((this.resourceEncoder == null) ^ (other.resourceEncoder == null)) {
                return false;
            }
            if (this.resourceEncoder == null || this.resourceEncoder.getId().equals(other.resourceEncoder.getId())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals, each step h * 31 + next, with a null component adding
        // 0. Example: h = 2 then width 100 gives 2 * 31 + 100 = 162.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = this.id.hashCode();
            this.cachedHashCode = (this.cachedHashCode * 31) + this.signature.hashCode();
            this.cachedHashCode = (this.cachedHashCode * 31) + this.width;
            this.cachedHashCode = (this.cachedHashCode * 31) + this.height;
            this.cachedHashCode = (this.cachedHashCode * 31) + (this.resourceDecoder != null ? this.resourceDecoder.getId().hashCode() : 0);
            this.cachedHashCode = (this.cachedHashCode * 31) + (this.sourceDecoder != null ? this.sourceDecoder.getId().hashCode() : 0);
            this.cachedHashCode = (this.cachedHashCode * 31) + (this.transcoder != null ? this.transcoder.getId().hashCode() : 0);
            this.cachedHashCode = (this.cachedHashCode * 31) + (this.encoder != null ? this.encoder.getId().hashCode() : 0);
            this.cachedHashCode = (this.cachedHashCode * 31) + (this.transformation != null ? this.transformation.getId().hashCode() : 0);
            this.cachedHashCode = (this.cachedHashCode * 31) + (this.resourceEncoder != null ? this.resourceEncoder.getId().hashCode() : 0);
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            // Example output: EngineKey{id+sig+[100x200]+'a'+'b'+'c'+'d'+'e'+'f'}, with an absent
            // component shown as ''.
            StringBuilder builder = new StringBuilder().append("EngineKey{").append(this.id).append('+').append(this.signature).append("+[").append(this.width).append('x').append(this.height).append("]+").append('\'');
            String resourceEncoderId = "";
            StringBuilder afterResourceDecoder = builder.append(this.resourceDecoder != null ? this.resourceDecoder.getId() : "").append('\'').append('+').append('\'');
            StringBuilder afterSourceDecoder = afterResourceDecoder.append(this.sourceDecoder != null ? this.sourceDecoder.getId() : "").append('\'').append('+').append('\'');
            String transcoderId = this.transcoder != null ? this.transcoder.getId() : "";
            StringBuilder afterTranscoder = afterSourceDecoder.append(transcoderId).append('\'').append('+').append('\'');
            String encoderId = this.encoder != null ? this.encoder.getId() : "";
            StringBuilder afterEncoder = afterTranscoder.append(encoderId).append('\'').append('+').append('\'');
            String transformationId = this.transformation != null ? this.transformation.getId() : "";
            StringBuilder afterTransformation = afterEncoder.append(transformationId).append('\'').append('+').append('\'');
            if (this.resourceEncoder != null) {
                resourceEncoderId = this.resourceEncoder.getId();
            }
            this.cachedToString = afterTransformation.append(resourceEncoderId).append('\'').append('}').toString();
        }
        return this.cachedToString;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // Eight bytes, width then height, in ByteBuffer's default big-endian order. Example:
        // 100x200 gives 00 00 00 64 00 00 00 C8.
        byte[] dimensions = ByteBuffer.allocate(8).putInt(this.width).putInt(this.height).array();
        // Digest order is signature, id, dimensions, then component ids as UTF-8, and an absent
        // component adds no bytes. Changing this order or the encoding changes every disk key, so
        // existing disk entries stop matching.
        this.signature.updateDiskCacheKey(messageDigest);
        messageDigest.update(this.id.getBytes("UTF-8"));
        messageDigest.update(dimensions);
        messageDigest.update((this.resourceDecoder != null ? this.resourceDecoder.getId() : "").getBytes("UTF-8"));
        messageDigest.update((this.sourceDecoder != null ? this.sourceDecoder.getId() : "").getBytes("UTF-8"));
        messageDigest.update((this.transcoder != null ? this.transcoder.getId() : "").getBytes("UTF-8"));
        messageDigest.update((this.encoder != null ? this.encoder.getId() : "").getBytes("UTF-8"));
        messageDigest.update((this.transformation != null ? this.transformation.getId() : "").getBytes("UTF-8"));
        messageDigest.update((this.resourceEncoder != null ? this.resourceEncoder.getId() : "").getBytes("UTF-8"));
    }
}
