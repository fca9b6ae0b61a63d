package com.solrerio;

/**
 * Provider that returns the string from StringProvider and rejects null.
 */
public final class ProviderStringFactory implements Factory<String> {
    public final StringProvider provider;

    public ProviderStringFactory(StringProvider stringProvider) {
        this.provider = stringProvider;
    }

    public static Factory<String> create(StringProvider stringProvider) {
        return new ProviderStringFactory(stringProvider);
    }

    @Override
    public String get() {
        String provide = this.provider.provide();
        // Fails rather than injecting a null into a non-nullable binding.
        ou2.a(provide, "Cannot return null from a non-@Nullable @Provides method");
        return provide;
    }
}
