/*
 * Factory<String> over the module's userId. A missing id is checked at get() time rather than when
 * the module is built, so a module made with a null userId is caught only once a presenter asks
 * for it.
 */
package com.solrerio;

/**
 * Hands out LinkPresenterModule.provideUserId() on each get().
 */
public final class LinkPresenterModule_ProvideUserIdFactory implements Factory<String> {
    public final LinkPresenterModule module;

    public LinkPresenterModule_ProvideUserIdFactory(LinkPresenterModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideUserId();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(LinkPresenterModule module) {
        return new LinkPresenterModule_ProvideUserIdFactory(module);
    }
}
