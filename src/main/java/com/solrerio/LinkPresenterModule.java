/*
 * Fixes view, userId and deviceId at construction and returns them unchanged, so every presenter
 * built from one module shares the same values. Null checks happen in the matching factories, not
 * here.
 */
package com.solrerio;

/**
 * Supplies the link screen's view, the user id and the device serial to its presenter.
 */
public class LinkPresenterModule {
    public final LinkView view;
    public final String userId;
    public final String deviceId;

    public LinkPresenterModule(LinkView view, String userId, String deviceId) {
        this.view = view;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public LinkView provideView() {
        return view;
    }

    public String provideUserId() {
        return userId;
    }

    public String provideDeviceId() {
        return deviceId;
    }
}
