/*
 * A members injector for the select-contacts presenter. The presenter has no fields to set, so
 * injection rejects a null instance and then only calls attachView.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class SelectContactsPresenter_MembersInjector implements MembersInjector<SelectContactsPresenter> {
    public static MembersInjector<SelectContactsPresenter> create() {
        return new SelectContactsPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(SelectContactsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
