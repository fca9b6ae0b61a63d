package com.solrerio;

public abstract class FeatureClient extends ApiExceptionHandler {

    public FeatureClient(int serviceId) {
        super(serviceId);
    }

    /**
     * Subclasses report which features apply to the given call builder.
     */
    public abstract Feature[] getFeatures(DownloadRegistry.ApiCallBuilder<?> apiCallBuilder);
    public abstract boolean hasFeatures(DownloadRegistry.ApiCallBuilder<?> apiCallBuilder);

}
