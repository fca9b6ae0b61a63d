package com.solrerio;

/**
 * Each get() calls the module again; nothing is cached. A null from the module makes checkNotNull
 * throw.
 */
public final class ProvidesUseCaseHandlerFactory implements Factory<UseCaseHandler> {
    public final ServiceProvider module;

    public ProvidesUseCaseHandlerFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public UseCaseHandler get() {
        UseCaseHandler handler = this.module.createLogHelper();
        Preconditions3.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }

    public static Factory<UseCaseHandler> create(ServiceProvider module) {
        return new ProvidesUseCaseHandlerFactory(module);
    }
}
