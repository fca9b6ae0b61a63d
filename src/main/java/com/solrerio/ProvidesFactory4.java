package com.solrerio;

public final class ProvidesFactory4 implements ProviderFactory<Profile> {
    public final ButtonMappingEntry module;

    public ProvidesFactory4(ButtonMappingEntry module) {
        this.module = module;
    }

    public static ProviderFactory<Profile> create(ButtonMappingEntry module) {
        return new ProvidesFactory4(module);
    }

    @Override
    public Profile get() {
        Profile profile = this.module.getProfile();
        // A null profile from the module fails here instead of being passed on to the consumer.
        Preconditions3.checkNotNull(profile, "Cannot return null from a non-@Nullable @Provides method");
        return profile;
    }
}
