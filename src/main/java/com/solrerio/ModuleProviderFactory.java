package com.solrerio;

public final class ModuleProviderFactory implements Factory<AccountRequest> {

    public final Module module;

    public ModuleProviderFactory(Module module) {
        this.module = module;
    }

    public static Factory<AccountRequest> create(Module module) {
        return new ModuleProviderFactory(module);
    }

    @Override
    public AccountRequest get() {
        AccountRequest accountRequest = this.module.provideAccountRequest();
        // A null from the provider method fails here instead of being handed out.
        Preconditions3.checkNotNull(accountRequest, "Cannot return null from a non-@Nullable @Provides method");
        return accountRequest;
    }
}
