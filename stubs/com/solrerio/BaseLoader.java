package com.solrerio;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.RequestTracker;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the request builder base of the Glide copy: collects what a load of a model will
 * use (its load provider, whose source decoder can be replaced, the signature, memory and disk
 * caching, an override size and the transformations), starting from another builder's settings
 * when made from one.
 */
public class BaseLoader<ModelType, DataType, ResourceType, TranscodeType> implements Cloneable {
    public final Context context;
    public final Class<ModelType> modelClass;
    public final Class<TranscodeType> transcodeClass;
    public final LoaderRegistry loader;
    public final RequestTracker requestTracker;
    public final RequestListener lifecycle;
    public ChainedLoadProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider;
    public Key signature;
    public boolean cacheable = true;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESULT;
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public List<Transformation<ResourceType>> transformations = new ArrayList<>();

    public BaseLoader(Context context, Class<ModelType> modelClass,
                      ModelLoadProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider,
                      Class<TranscodeType> transcodeClass, LoaderRegistry loader, RequestTracker requestTracker,
                      RequestListener lifecycle) {
        this.context = context;
        this.modelClass = modelClass;
        this.transcodeClass = transcodeClass;
        this.loader = loader;
        this.requestTracker = requestTracker;
        this.lifecycle = lifecycle;
        // A null provider is kept here as null, unlike Glide's request builder, which throws on a
        // null context and on a model class given with no load provider.
        this.loadProvider = loadProvider != null ? new ChainedLoadProvider<>(loadProvider) : null;
    }

    public BaseLoader(ModelLoadProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider,
                      Class<TranscodeType> transcodeClass, BaseLoader<ModelType, ?, ?, ?> other) {
        this(other.context, other.modelClass, loadProvider, transcodeClass, other.loader, other.requestTracker, other.lifecycle);
        this.signature = other.signature;
        this.cacheable = other.cacheable;
        this.diskCacheStrategy = other.diskCacheStrategy;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseLoader<ModelType, DataType, ResourceType, TranscodeType> clone() {
        try {
            BaseLoader<ModelType, DataType, ResourceType, TranscodeType> clone = (BaseLoader<ModelType, DataType, ResourceType, TranscodeType>) super.clone();
            clone.loadProvider = loadProvider != null ? loadProvider.clone() : null;
            clone.transformations = new ArrayList<>(transformations);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The key that tells this load's results from other versions of the same model. */
    public BaseLoader<ModelType, DataType, ResourceType, TranscodeType> setPriority(Key signature) {
        if (signature == null) {
            throw new NullPointerException("Signature must not be null");
        }
        this.signature = signature;
        return this;
    }

    public BaseLoader<ModelType, DataType, ResourceType, TranscodeType> setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    /** Decodes the source data with the given decoder instead of the provider's. */
    public BaseLoader<ModelType, DataType, ResourceType, TranscodeType> setTransform(ResourceDecoder<DataType, ResourceType> decoder) {
        if (loadProvider != null) {
            loadProvider.setSourceDecoder(decoder);
        }
        return this;
    }

    public BaseLoader<ModelType, DataType, ResourceType, TranscodeType> setDiskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public BaseLoader<ModelType, DataType, ResourceType, TranscodeType> setOverride(int width, int height) {
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must be Target#SIZE_ORIGINAL or > 0");
        }
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public BaseLoader<ModelType, DataType, ResourceType, TranscodeType> setTransformations(Transformation<ResourceType>... list) {
        // This keeps the whole list, unlike Glide, which keeps one transformation and wraps
        // several in a MultiTransformation; Glide also marks the transformation as set, which this
        // stub does not.
        transformations = new ArrayList<>(Arrays.asList(list));
        return this;
    }

    /** No default bitmap options here; bitmap builders apply theirs. */
    public void applyCenterCrop() {
    }

    public void applyFitCenter() {
    }
}
