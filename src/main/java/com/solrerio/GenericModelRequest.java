package com.solrerio;

import android.content.Context;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.manager.RequestTracker;

/**
 * The fourth type argument repeats ResourceType, so the transcoded result has the same type as the
 * decoded resource.
 */
public class GenericModelRequest<ModelType, DataType, ResourceType> extends BaseLoader<ModelType, DataType, ResourceType, ResourceType> implements LoadOptions {
    public GenericModelRequest(Context context, LoaderRegistry loaderRegistry, Class<ModelType> modelClass, ModelLoader<ModelType, DataType> loader, Class<DataType> dataClass, Class<ResourceType> resourceClass, RequestTracker requestOptions, RequestListener requestListener, ModelRequestManager.EngineCallback engineCallback) {
        super(context, modelClass, createLoadProvider(loaderRegistry, loader, dataClass, resourceClass, UnitTranscoder.get()), resourceClass, loaderRegistry, requestOptions, requestListener);
    }

    /**
     * Pairs the model loader with the registry's data provider for dataClass to resourceClass,
     * using the CacheProvider instance as the transcoder.
     */
    public static <A, T, Z, R> ModelLoadProvider<A, T, Z, R> createLoadProvider(LoaderRegistry loaderRegistry, ModelLoader<A, T> modelLoader, Class<T> dataClass, Class<Z> resourceClass, ResourceTranscoder<Z, R> transcoder) {
        return new FixedLoadProvider<>(modelLoader, transcoder, loaderRegistry.getDataProvider(dataClass, resourceClass));
    }
}
