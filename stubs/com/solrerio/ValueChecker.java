// Stand-in for Firebase's Component descriptor (Firebase components not served): the interfaces
// a component provides, what it depends on, when it is created and the factory that creates it.
package com.solrerio;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * One component of the runtime. Instantiation 0 is lazy, 1 always eager, 2 eager in the default
 * app only.
 */
public final class ValueChecker<T> {
    public final Set<Class<? super T>> providedInterfaces;
    public final Set<Dependency> dependencies;
    public final int instantiation;
    public final ComponentFactory<T> factory;
    public final Set<Class<?>> publishedTypes;

    public ValueChecker(Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies, int instantiation,
            ComponentFactory<T> factory, Set<Class<?>> publishedTypes) {
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.instantiation = instantiation;
        this.factory = factory;
        this.publishedTypes = Collections.unmodifiableSet(publishedTypes);
    }

    /**
     * A lazy component with no dependencies that hands out the given instance under each interface.
     */
    @SafeVarargs
    public static <T> ValueChecker<T> of(final T value, Class<T> anInterface, Class<? super T>... more) {
        Set<Class<? super T>> interfaces = new LinkedHashSet<>();
        interfaces.add(anInterface);
        interfaces.addAll(Arrays.asList(more));
        ComponentFactory<T> factory = new ComponentFactory<T>() {
            @Override
            public T map(InstanceProvider container) {
                return value;
            }
        };
        return new ValueChecker<T>(interfaces, new HashSet<Dependency>(), 0, factory, new HashSet<Class<?>>());
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return this.providedInterfaces;
    }

    public Set<Dependency> getDependencies() {
        return this.dependencies;
    }

    public ComponentFactory<T> getFactory() {
        return this.factory;
    }

    public Set<Class<?>> getPublishedTypes() {
        return this.publishedTypes;
    }

    public boolean isAlwaysEager() {
        return this.instantiation == 1;
    }

    public boolean isEagerInDefaultApp() {
        return this.instantiation == 2;
    }

    @Override
    public String toString() {
        return "Component<" + this.providedInterfaces + ">{" + this.instantiation + ", deps=" + this.dependencies + "}";
    }

    /**
     * Orders components so that each comes after the components it directly depends on.
     */
    public static final class Sorter {
        public static List<ValueChecker<?>> sort(List<ValueChecker<?>> components) {
            Map<Class<?>, GraphNode> byInterface = new HashMap<>();
            List<GraphNode> nodes = new ArrayList<>();
            for (ValueChecker<?> component : components) {
                GraphNode node = new GraphNode(component);
                nodes.add(node);
                for (Class<?> anInterface : component.getProvidedInterfaces()) {
                    if (byInterface.put(anInterface, node) != null) {
                        throw new IllegalArgumentException(String.format("Multiple components provide %s.", anInterface));
                    }
                }
            }
            for (GraphNode node : nodes) {
                for (Dependency dependency : node.getTask().getDependencies()) {
                    GraphNode target = byInterface.get(dependency.dependencyType);
                    if (dependency.isDirect() && target != null) {
                        node.addDependency(target);
                        target.addDependent(node);
                    }
                }
            }
            Queue<GraphNode> ready = new ArrayDeque<>();
            for (GraphNode node : nodes) {
                if (node.hasNoDependencies()) {
                    ready.add(node);
                }
            }
            List<ValueChecker<?>> sorted = new ArrayList<>();
            while (!ready.isEmpty()) {
                GraphNode node = ready.remove();
                sorted.add(node.getTask());
                for (GraphNode dependent : node.getDependents()) {
                    dependent.removeDependency(node);
                    if (dependent.hasNoDependencies()) {
                        ready.add(dependent);
                    }
                }
            }
            if (sorted.size() != nodes.size()) {
                throw new IllegalArgumentException("Dependency cycle detected among components.");
            }
            return sorted;
        }
    }

    /**
     * What a constant component's factory (ConstantSupplier) hands out: the instance it was given.
     */
    public static <T> T check(T value) {
        return value;
    }
}
