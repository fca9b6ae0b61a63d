/*
 * Wraps LinkSlimMainModule.provideUser() as a factory with no caching, so every get() reads the
 * current user again.
 */
package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;

/**
 * Hands out LinkSlimMainModule.provideUser() on each get().
 */
public final class LinkSlimMainModule_ProvideUserFactory implements Factory<MFUser> {
    public final LinkSlimMainModule module;

    public LinkSlimMainModule_ProvideUserFactory(LinkSlimMainModule module) {
        this.module = module;
    }

    @Override
    public MFUser get() {
        // If provideUser() returns null, checkNotNull fails here with the given message rather
        // than handing null on.
        return Preconditions3.checkNotNull(this.module.provideUser(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MFUser> create(LinkSlimMainModule module) {
        return new LinkSlimMainModule_ProvideUserFactory(module);
    }
}
