package com.solrerio;

/**
 * Supplies instances of T to the object graph. Factories and scoped holders implement it; being a
 * {@link Provider2} it can be handed wherever one of those is asked for.
 */
public interface Provider<T> extends Provider2<T> {
}
