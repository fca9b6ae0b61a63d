// Stand-in for Firebase's AbstractComponentContainer (Firebase components not served).
package com.solrerio;

/**
 * A container whose instances come from its providers.
 */
public abstract class AbstractComponentContainer implements InstanceProvider {
    public <T> T get(Class<T> anInterface) {
        Provider2<T> provider = getProvider(anInterface);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public <T> T getService(Class<T> anInterface) {
        return get(anInterface);
    }
}
