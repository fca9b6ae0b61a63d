package com.solrerio;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Creates proxy objects for an interface type. The factory uses dynamic proxies, so it only
 * supports interfaces. Its methods are static.
 *
 */
public final class ProxyFactory {
    /**
     * Returns a new proxy object backed by the given invoker. Arguments passed to methods on the
     * proxy instances that implement the given interface will be forwarded to the given
     * invocationHandler's invoke method.
     */
    public static <T> T newProxy(Class<T> interfaceType, InvocationHandler methodifier) {
        // The handler is checked before the interface test, so a null handler fails first, even
        // when the type is not an interface.
        Preconditions2.checkNotNull(methodifier);
        Preconditions2.checkArgument(
                interfaceType.isInterface(),
                "%s is not an interface",
                new Object[]{interfaceType});
        // The proxy is defined in the interface's own class loader, so the interface must be
        // visible from that loader.
        Object object =
                Proxy.newProxyInstance(
                        interfaceType.getClassLoader(),
                        new Class<?>[]{interfaceType},
                        methodifier);
        // The cast is checked against the requested type, so callers get a typed result without an
        // unchecked cast.
        return interfaceType.cast(object);
    }
}
