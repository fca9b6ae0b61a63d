/*
 * Holds the activity and profile view given at construction and returns each unchanged.
 * provideAccountRequest returns the activity itself.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;

/**
 * Supplies the profile settings graph with the hosting activity (needed to sign the account out)
 * and the screen's view.
 */
public class Module {
    public final FragmentActivity activity;
    public final ProfileView view;

    public Module(FragmentActivity activity, ProfileView view) {
        this.activity = activity;
        this.view = view;
    }

    public FragmentActivity provideAccountRequest() {
        return this.activity;
    }

    public ProfileView provideView() {
        return this.view;
    }
}
