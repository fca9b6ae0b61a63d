package com.solrerio;

import com.google.firebase.components.MissingDependencyException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ComponentRuntime extends AbstractComponentContainer {
    public final Map<Class<?>, LazyProvider<?>> componentsByType = new HashMap<>();
    public final EventBus publisher;
    public final List<ValueChecker<?>> sortedComponents;

    public ComponentRuntime(Executor firebaseExecutor, Iterable<ComponentRegistrar> componentRegistrars,
            ValueChecker<?>... additionalComponents) {

        publisher = new EventBus(firebaseExecutor);
        List<ValueChecker<?>> unsortedComponents = new ArrayList<>();
        // The event bus is registered as a component first, so other components can depend on
        // EventBus, EventPublisher or ComponentHandle.
        unsortedComponents.add(ValueChecker.of(publisher, EventBus.class, EventPublisher.class, ComponentHandle.class));

        for (ComponentRegistrar registrar : componentRegistrars) {
            unsortedComponents.addAll(registrar.getComponents());
        }

        Collections.addAll(unsortedComponents, additionalComponents);

        // Components are kept read-only in sorted order, and registration and eager initialization
        // both follow that order.
        this.sortedComponents = Collections.unmodifiableList(ValueChecker.Sorter.sort(unsortedComponents));

        for (ValueChecker<?> component : sortedComponents) {
            registerComponent(component);
        }
        validateDependencies();
    }

    public final void initializeEagerComponents(boolean isDefaultApp) {
        for (ValueChecker<?> component : sortedComponents) {
            if (component.isAlwaysEager() || (component.isEagerInDefaultApp() && isDefaultApp)) {
                // All provided interfaces share one provider, so a single get through the first
                // one creates the instance.
                Class<?> providedInterface = component.getProvidedInterfaces().iterator().next();
                get(providedInterface);
            }
        }
        // Events queued while eager components were created are dispatched only after all of them
        // exist.
        publisher.dispatchPendingEvents();
    }

    @Override
    public final <T> Provider2<T> getProvider(Class<T> anInterface) {
        Preconditions.checkNotNull(anInterface, "Null interface requested.");
        // Returns null for an interface that no component provides.
        return (Provider2<T>) componentsByType.get(anInterface);
    }

    public final <T> void registerComponent(final ValueChecker<T> component) {
        LazyProvider<T> provider = new LazyProvider<>(component.getFactory(), new ComponentResolver(component, this));

        // If a later component provides the same interface, it replaces the earlier provider in
        // the map.
        for (Class<? super T> anInterface : component.getProvidedInterfaces()) {
            componentsByType.put(anInterface, provider);
        }
    }

    // Every required dependency must be provided by some registered component
    public final void validateDependencies() {
        for (ValueChecker<?> component : sortedComponents) {
            for (Dependency dependency : component.getDependencies()) {
                // Optional dependencies may be absent. A missing required one makes construction
                // fail.
                if (dependency.isRequired() && !componentsByType.containsKey(dependency.dependencyType)) {
                    throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s",
                            component, dependency.dependencyType));
                }
            }
        }
    }
}
