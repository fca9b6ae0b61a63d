package com.solrerio;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Resolver that only hands out the classes and providers a component declared as dependencies.
 */
public final class ComponentResolver extends AbstractComponentContainer {
    public final InstanceProvider container;
    public final Set<Class<?>> allowedClasses;
    public final Set<Class<?>> subcomponents;
    public final Set<Class<?>> providerClasses;

    public ComponentResolver(ValueChecker<?> component, InstanceProvider container) {
        Set<Class<?>> allowedClasses = new HashSet<>();
        Set<Class<?>> providerClasses = new HashSet<>();
        // Direct dependencies may only be fetched through get() and the others only through
        // getProvider(), each according to its own flag.
        for (Dependency dependency : component.getDependencies()) {
            if (dependency.isDirect()) {
                allowedClasses.add(dependency.dependencyType);
            } else {
                providerClasses.add(dependency.dependencyType);
            }
        }
        // Publishing any type grants access to ComponentHandle, even when it was not declared as a
        // dependency.
        if (!component.getPublishedTypes().isEmpty()) {
            allowedClasses.add(ComponentHandle.class);
        }
        this.allowedClasses = Collections.unmodifiableSet(allowedClasses);
        this.providerClasses = Collections.unmodifiableSet(providerClasses);
        this.subcomponents = component.getPublishedTypes();
        this.container = container;
    }

    @Override
    public final <T> T get(Class<T> clazz) {
        // A type outside the declared set throws, even if the container could supply it.
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(String.format("Requesting %s is not allowed.", clazz));
        }
        T t = container.getService(clazz);
        // A ComponentHandle is never returned as is; it comes back wrapped together with the
        // published types.
        if (clazz.equals(ComponentHandle.class)) {
            return (T) new ComponentWrapper(subcomponents, (ComponentHandle) t);
        }
        return t;
    }

    @Override
    public final <T> Provider2<T> getProvider(Class<T> clazz) {
        if (!providerClasses.contains(clazz)) {
            throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", clazz));
        }
        return container.getProvider(clazz);
    }

    public static final class ComponentWrapper implements ComponentHandle {
        public ComponentWrapper(Set<Class<?>> subcomponents, ComponentHandle handle) {
        }
    }
}
