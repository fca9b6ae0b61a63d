package com.solrerio;

public final class LazyProvider<T> implements Provider2<T> {
    public static final Object NOT_INITIALIZED = new Object();
    public volatile Provider2<T> factory;
    public volatile Object value = NOT_INITIALIZED;

    public LazyProvider(ComponentFactory<T> mapper, InstanceProvider provider) {
        this.factory = DelegatingProvider.create(mapper, provider);
    }

    @Override
    public T get() {
        // Double-checked lazy init: the volatile read skips locking once a value is set.
        Object t = this.value;
        if (t != NOT_INITIALIZED) {
            return (T) t;
        }
        synchronized (this) {
            t = this.value;
            if (t == NOT_INITIALIZED) {
                t = this.factory.get();
                this.value = t;
                // The factory is dropped after first use so what it holds can be freed; from then
                // on only the cached value is read.
                this.factory = null;
            }
        }
        return (T) t;
    }
    public static Object createProvider(ComponentFactory mapper,InstanceProvider provider){
        return mapper.map(provider);
    }
}
