package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import dagger.internal.MembersInjectors;

/**
 * Each get() builds a new RequestHandsRequest from the provided value, then runs member injection
 * on it before returning. Construction must come first because injection needs an instance.
 */
public final class MembersInjectingFactory3 implements Factory<RequestHandsRequest> {
    public final Provider<LocalBroadcastManager> contextProvider;
    public final dagger.MembersInjector<RequestHandsRequest> injector;

    public MembersInjectingFactory3(dagger.MembersInjector<RequestHandsRequest> injector, Provider<LocalBroadcastManager> contextProvider) {
        this.injector = injector;
        this.contextProvider = contextProvider;
    }

    @Override
    public RequestHandsRequest get() {
        dagger.MembersInjector<RequestHandsRequest> membersInjector = this.injector;
        RequestHandsRequest requestHandsRequest = new RequestHandsRequest(this.contextProvider.get());
        MembersInjectors.injectMembers(membersInjector, requestHandsRequest);
        return requestHandsRequest;
    }

    public static Factory<RequestHandsRequest> create(dagger.MembersInjector<RequestHandsRequest> injector, Provider<LocalBroadcastManager> contextProvider) {
        return new MembersInjectingFactory3(injector, contextProvider);
    }
}
