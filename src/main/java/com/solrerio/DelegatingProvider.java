package com.solrerio;

/**
 * A {@link Provider2} implementation that passes an instance of {@link
 * ComponentFactory} and {@link InstanceProvider} to {@link LazyProvider}.
 *
 */
public final class DelegatingProvider implements Provider2 {

    public final ComponentFactory firstSource;
    public final InstanceProvider secondSource;

    /**
     * Both references are stored as given. Neither is checked for null here.
     */
    public DelegatingProvider(ComponentFactory componentRepository, InstanceProvider keyedRepository) {
        this.firstSource = componentRepository;
        this.secondSource = keyedRepository;
    }

    /**
     * A static factory that returns the result as the Provider2 interface type.
     */
    public static Provider2 create(ComponentFactory componentRepository, InstanceProvider keyedRepository) {
        return new DelegatingProvider(componentRepository, keyedRepository);
    }

    @Override
    public final Object get() {
        // Each call builds a new provider from the two stored sources. The result is never cached.
        return LazyProvider.createProvider(firstSource, secondSource);
    }
}
