package com.solrerio;

public final class BaseActivityInjector implements MembersInjector<BaseActivity> {
    public BaseActivityInjector() {
    }

    public static MembersInjector<BaseActivity> create() {
        return new BaseActivityInjector();
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.inject();
    }
}
