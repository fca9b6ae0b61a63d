package com.solrerio;

/**
 * Member injection here is just a call to the target's onInject hook.
 */
public final class InjectionTargetMembersInjector implements MembersInjector<InjectionTarget> {
    public static MembersInjector<InjectionTarget> create() {
        return new InjectionTargetMembersInjector();
    }

    @Override
    public void injectMembers(InjectionTarget instance) {
        // A null target is rejected with a NullPointerException instead of being ignored.
        if (instance != null) {
            instance.onInject();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
