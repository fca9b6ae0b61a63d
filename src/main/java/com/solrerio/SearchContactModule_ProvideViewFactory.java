package com.solrerio;

/**
 * Hands out SearchContactModule.provideView() on each get().
 */
public final class SearchContactModule_ProvideViewFactory implements Factory<NotificationContactsView> {
    public final SearchContactModule module;

    public SearchContactModule_ProvideViewFactory(SearchContactModule module) {
        this.module = module;
    }

    @Override
    public NotificationContactsView get() {
        NotificationContactsView value = this.module.provideView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<NotificationContactsView> create(SearchContactModule module) {
        return new SearchContactModule_ProvideViewFactory(module);
    }
}
