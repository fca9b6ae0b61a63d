/*
 * Factory<LinkMappingView> over the favorite setup module. get() returns the result of
 * checkNotNull directly, so the view handed out is the value that check passes back after
 * confirming the module's view is non-null.
 */
package com.solrerio;

/**
 * Hands out LinkSlimEditFavoriteSetupModule.provideView() on each get().
 */
public final class LinkSlimEditFavoriteSetupModule_ProvideViewFactory implements Factory<LinkMappingView> {
    public final LinkSlimEditFavoriteSetupModule module;

    public LinkSlimEditFavoriteSetupModule_ProvideViewFactory(LinkSlimEditFavoriteSetupModule module) {
        this.module = module;
    }

    @Override
    public LinkMappingView get() {
        return Preconditions3.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LinkMappingView> create(LinkSlimEditFavoriteSetupModule module) {
        return new LinkSlimEditFavoriteSetupModule_ProvideViewFactory(module);
    }
}
