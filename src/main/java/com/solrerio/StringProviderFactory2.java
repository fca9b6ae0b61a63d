package com.solrerio;

/**
 * Supplies the String provided by a {@link ProviderModule}.
 */
public final class StringProviderFactory2 implements Factory<String> {

    public final ProviderModule provider;

    /**
     *
     * @param provider the module that provides the String
     */
    public StringProviderFactory2(ProviderModule provider) {
        this.provider = provider;
    }

    /**
     *
     * @param provider the module that provides the String
     * @return a factory for the module's String
     */
    public static Factory<String> create(ProviderModule provider) {
        return new StringProviderFactory2(provider);
    }

    @Override
    public String get() {
        // A null from the module is rejected here rather than handed to callers.
        String value = provider.provideString();
        // Fails fast so a missing value surfaces at lookup, not later at first use.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
