package com.solrerio;

import android.content.Context;

/**
 * The fourth type argument repeats ResourceType, so the transcoded result has the same type as the
 * decoded resource.
 */
public class GenericModelRequest<ModelType, DataType, ResourceType> extends BaseLoader<ModelType, DataType, ResourceType, ResourceType> implements LoadOptions {
    public GenericModelRequest(Context context, LoaderRegistry loaderRegistry, Class<ModelType> modelClass, ModelLoader<ModelType, DataType> loader, Class<DataType> dataClass, Class<ResourceType> resourceClass, RequestOptions2 requestOptions, RequestListener requestListener, ModelRequestManager.EngineCallback engineCallback) {
        super(context, modelClass, createLoadProvider(loaderRegistry, loader, dataClass, resourceClass, CacheProvider.getInstance()), resourceClass, loaderRegistry, requestOptions, requestListener);
    }

    /**
     * Pairs the model loader with the registry's data provider for dataClass to resourceClass,
     * using the CacheProvider instance as the transcoder.
     */
    public static <A, T, Z, R> DataLoadProvider<A, T, Z, R> createLoadProvider(LoaderRegistry loaderRegistry, ModelLoader<A, T> modelLoader, Class<T> dataClass, Class<Z> resourceClass, Transformation<Z, R> transcoder) {
        return new FixedLoadProvider<>(modelLoader, transcoder, loaderRegistry.getDataProvider(dataClass, resourceClass));
    }
}
