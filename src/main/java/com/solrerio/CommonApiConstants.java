package com.solrerio;

public final class CommonApiConstants {
    public static final ApiOption.ClientKey<ServiceClient> clientKey;
    public static final ApiOption.ClientBuilder<ServiceClient, Object> clientBuilder;
    public static final ApiOption<Object> commonApi;
    public static final CommonApi commonApiImpl;

    static {
        // The key and the factory are kept in fields and also passed to the ApiOption, so both
        // refer to the same instances.
        ApiOption.ClientKey<ServiceClient> key = new ApiOption.ClientKey<>();
        clientKey = key;
        ClientFactory clientFactory = new ClientFactory();
        clientBuilder = clientFactory;
        commonApi = new ApiOption<>("Common.API", clientFactory, key);
        commonApiImpl = new CommonApiImpl();
    }
}
