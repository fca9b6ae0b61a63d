package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Each get() builds a new RequestHandsRequest from the provided value, then runs member injection
 * on it before returning. Construction must come first because injection needs an instance.
 */
public final class MembersInjectingFactory3 implements nu2<RequestHandsRequest> {
    public final xy2<q6> contextProvider;
    public final lu2<RequestHandsRequest> injector;

    public MembersInjectingFactory3(lu2<RequestHandsRequest> injector, xy2<q6> contextProvider) {
        this.injector = injector;
        this.contextProvider = contextProvider;
    }

    @Override
    public RequestHandsRequest get() {
        lu2<RequestHandsRequest> membersInjector = this.injector;
        RequestHandsRequest requestHandsRequest = new RequestHandsRequest(this.contextProvider.get());
        MembersInjectors.a(membersInjector, requestHandsRequest);
        return requestHandsRequest;
    }

    public static nu2<RequestHandsRequest> create(lu2<RequestHandsRequest> injector, xy2<q6> contextProvider) {
        return new MembersInjectingFactory3(injector, contextProvider);
    }
}
