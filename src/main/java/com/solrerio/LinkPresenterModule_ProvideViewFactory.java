/*
 * Exposes the link view as a Factory. Each get() re-reads the module and checks that the value is
 * non-null before returning it to the presenter.
 */
package com.solrerio;

/**
 * Hands out LinkPresenterModule.provideView() on each get().
 */
public final class LinkPresenterModule_ProvideViewFactory implements Factory<LinkView> {
    public final LinkPresenterModule module;

    public LinkPresenterModule_ProvideViewFactory(LinkPresenterModule module) {
        this.module = module;
    }

    @Override
    public LinkView get() {
        LinkView value = this.module.provideView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<LinkView> create(LinkPresenterModule module) {
        return new LinkPresenterModule_ProvideViewFactory(module);
    }
}
