/*
 * Creates a fresh DurationApi on every get() and passes it through the members injector before
 * returning it. No instance is shared unless the caller wraps this factory, for example in
 * DoubleCheck.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new DurationApi on each get(), then runs its members injector.
 */
public final class DurationApi_Factory implements Factory<DurationApi> {
    public final dagger.MembersInjector<DurationApi> membersInjector;

    public DurationApi_Factory(dagger.MembersInjector<DurationApi> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public DurationApi get() {
        return MembersInjectors.injectMembers(membersInjector, new DurationApi());
    }

    public static Factory<DurationApi> create(dagger.MembersInjector<DurationApi> membersInjector) {
        return new DurationApi_Factory(membersInjector);
    }
}
