/*
 * Keeps the one members injector it was given and produces a separate use case per call; the use
 * case takes no constructor arguments, so any injected state comes from that injector.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new GetNotificationsUseCase on each get(), then runs its members injector.
 */
public final class GetNotificationsUseCase_Factory implements Factory<GetNotificationsUseCase> {
    public final dagger.MembersInjector<GetNotificationsUseCase> membersInjector;

    public GetNotificationsUseCase_Factory(dagger.MembersInjector<GetNotificationsUseCase> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public GetNotificationsUseCase get() {
        // Construction happens first and injection second, and the result is returned only after
        // injectMembers has finished with it.
        return MembersInjectors.injectMembers(membersInjector, new GetNotificationsUseCase());
    }

    public static Factory<GetNotificationsUseCase> create(dagger.MembersInjector<GetNotificationsUseCase> membersInjector) {
        return new GetNotificationsUseCase_Factory(membersInjector);
    }
}
