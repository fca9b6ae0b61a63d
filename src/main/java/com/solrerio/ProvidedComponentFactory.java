package com.solrerio;

public final class ProvidedComponentFactory implements Provider<ProvidedComponent> {
    public final BoundValue module;

    public ProvidedComponentFactory(BoundValue module) {
        this.module = module;
    }

    @Override
    public ProvidedComponent get() {
        // Asks the module on every call. A null result fails here rather than later, at the point
        // of use.
        ProvidedComponent provided = this.module.getType();
        Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Provider<ProvidedComponent> create(BoundValue module) {
        return new ProvidedComponentFactory(module);
    }
}
