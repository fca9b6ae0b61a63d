/*
 * Dagger subcomponent contract whose inject fills a LinkActivity's injected members.
 */
package com.solrerio;

import com.portfolio.platform.activity.link.LinkActivity;

/**
 * Child graph of the link screen; its single method fills a LinkActivity.
 */
public interface LinkComponent {
    void inject(LinkActivity activity);
}
