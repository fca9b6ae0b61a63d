package com.solrerio;

public final class InjectableComponentMembersInjector implements MembersInjector<InjectableComponent> {
    public static MembersInjector<InjectableComponent> create() {
        return new InjectableComponentMembersInjector();
    }

    @Override
    public void injectMembers(InjectableComponent component) {
        // Null is rejected before anything runs. Otherwise the component injects itself through
        // onInject.
        if (component == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        component.onInject();
    }
}
