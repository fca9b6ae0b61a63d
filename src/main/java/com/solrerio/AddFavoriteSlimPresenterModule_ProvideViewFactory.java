package com.solrerio;

/**
 * Hands out AddFavoriteSlimPresenterModule.provideView() on each get().
 */
public final class AddFavoriteSlimPresenterModule_ProvideViewFactory implements Factory<AddFavoriteView> {
    public final AddFavoriteSlimPresenterModule module;

    public AddFavoriteSlimPresenterModule_ProvideViewFactory(AddFavoriteSlimPresenterModule module) {
        this.module = module;
    }

    @Override
    public AddFavoriteView get() {
        return Preconditions3.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddFavoriteView> create(AddFavoriteSlimPresenterModule module) {
        return new AddFavoriteSlimPresenterModule_ProvideViewFactory(module);
    }
}
