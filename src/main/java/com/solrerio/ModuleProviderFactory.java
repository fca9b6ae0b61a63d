package com.solrerio;

import android.support.v4.app.FragmentActivity;

public final class ModuleProviderFactory implements Factory<FragmentActivity> {

    public final Module module;

    public ModuleProviderFactory(Module module) {
        this.module = module;
    }

    public static Factory<FragmentActivity> create(Module module) {
        return new ModuleProviderFactory(module);
    }

    @Override
    public FragmentActivity get() {
        FragmentActivity accountRequest = this.module.provideAccountRequest();
        // A null from the provider method fails here instead of being handed out.
        Preconditions3.checkNotNull(accountRequest, "Cannot return null from a non-@Nullable @Provides method");
        return accountRequest;
    }
}
