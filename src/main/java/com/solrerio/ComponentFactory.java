package com.solrerio;

/**
 * Creates an object of type {@code T} from a {@link InstanceProvider}.
 *
 * @param <T> the type that the factory creates
 */
public abstract interface ComponentFactory<T> {
    /**
     * Builds the component from the given container.
     */
    T map(InstanceProvider componentContainer);
}
