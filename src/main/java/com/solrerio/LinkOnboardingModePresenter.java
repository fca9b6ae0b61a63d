/*
 * Stores one boolean preference per device kind and link mode. The key joins a fixed prefix, WATCH
 * or TRACKER taken from the serial, and a fixed name for the mode. onViewAttached must run so that
 * the view holds this presenter.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * Presenter of the onboarding screen of one link mode: remembers the user's "do not show again"
 * choice for that mode, under the same watch or tracker key the link screen reads before showing
 * the mode's tutorial.
 */
public class LinkOnboardingModePresenter {
    public final String serial;
    public final LinkMode linkMode;
    public final LinkOnboardingModeView view;

    public LinkOnboardingModePresenter(String serial, LinkMode linkMode, LinkOnboardingModeView view) {
        this.serial = serial;
        this.linkMode = linkMode;
        // Only the view is checked for null here, because onViewAttached uses it; serial and
        // linkMode are kept as given.
        this.view = Preconditions2.checkNotNull(view, "view cannot be null!");
    }

    public void onViewAttached() {
        this.view.setPresenter(this);
    }

    public void setDoNotShowMessage(boolean doNotShow) {
        String mode;
        // A null linkMode makes this switch throw NullPointerException.
        switch (this.linkMode) {
            case RING_PHONE:
                mode = "RING_PHONE";
                break;
            case CONTROL_MUSIC:
                mode = "CONTROL_MUSIC";
                break;
            // Goal tracking is stored under TRACK_GOAL rather than the enum's name, so anything
            // reading the key must use that spelling.
            case GOAL_TRACKING:
                mode = "TRACK_GOAL";
                break;
            case TAKE_PHOTO:
                mode = "TAKE_PHOTO";
                break;
            // Any other mode has no onboarding flag, so nothing is written.
            default:
                return;
        }
        String device = DeviceHelper.isWatchDevice(this.serial) ? "WATCH" : "TRACKER";
        // Example: a watch serial with TAKE_PHOTO gives the key
        // DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TAKE_PHOTO. Any serial that isWatchDevice rejects
        // uses TRACKER instead.
        NotificationPrefs.putBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_" + device + "_MODE_" + mode, doNotShow);
    }
}
