/*
 * Adapts Module's profile view to a Factory. create builds the factory, and each get() calls
 * module.provideView again.
 */
package com.solrerio;

/**
 * Hands out the module's view on each get(); a null from the module fails here.
 */
public final class Module_ProvideViewFactory implements Factory<ProfileView> {
    public final Module module;

    public Module_ProvideViewFactory(Module module) {
        this.module = module;
    }

    @Override
    public ProfileView get() {
        // checkNotNull returns the checked view, which is passed straight back.
        return Preconditions3.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileView> create(Module module) {
        return new Module_ProvideViewFactory(module);
    }
}
