package com.solrerio;

/**
 * Classes implementing this interface may be used to look up dependencies.
 */
public interface InstanceProvider {
    /**
     * @param serviceName desired service
     * @return instance of desired service
     */
    <T> T getService(Class<T> serviceName);

    /**
     * @param serviceName desired service
     * @return provider of desired service
     */
    <T> Provider2<T> getProvider(Class<T> serviceName);
}
