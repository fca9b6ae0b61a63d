package com.solrerio;

public final class StringProviderFactory5 implements Factory<String> {
    public final StringModule provider;

    public StringProviderFactory5(StringModule stringModule) {
        this.provider = stringModule;
    }

    public static Factory<String> create(StringModule stringModule) {
        return new StringProviderFactory5(stringModule);
    }

    /**
     * Calls the module on every get, and a null string fails the check instead of being returned.
     */
    @Override
    public String get() {
        String value = this.provider.provideString();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
