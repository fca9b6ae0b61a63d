package com.solrerio;

/**
 * Factory that takes its Long from the provider and rejects null.
 */
public final class LongProviderFactory implements Factory<Long> {
    public final GoalProvider provider;

    public LongProviderFactory(GoalProvider provider2) {
        this.provider = provider2;
    }

    public static Factory<Long> create(GoalProvider provider2) {
        return new LongProviderFactory(provider2);
    }

    @Override
    public Long get() {
        Long res = this.provider.provideLong();
        // A null result fails right here instead of reaching the injected code.
        Preconditions3.checkNotNull(res, "Cannot return null from a non-@Nullable @Provides method");
        return res;
    }
}
