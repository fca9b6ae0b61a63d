/*
 * Members injector that calls the target's own inject method, rejecting a null target with a
 * NullPointerException instead of silently doing nothing.
 */
package com.solrerio;

public final class MembersInjectorImpl2 implements MembersInjector<Injectable> {
    public static MembersInjector<Injectable> newInstance() {
        return new MembersInjectorImpl2();
    }

    @Override
    public void injectMembers(Injectable injectable) {
        if (injectable != null) {
            injectable.inject();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
