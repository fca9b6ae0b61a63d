/*
 * Declares a single call, start(), which takes no arguments and returns nothing.
 */
package com.solrerio;

/**
 * What the notification colour editor asks of its presenter.
 */
public interface NotificationSettingsPresenterContract {
    void start();
}
