/*
 * Its single method fills a LinkOnboardingModeActivity's injectable members from this graph.
 */
package com.solrerio;

import com.portfolio.platform.activity.link.LinkOnboardingModeActivity;

/**
 * Injection entry point for LinkOnboardingModeActivity.
 */
public interface LinkOnboardingModeComponent {
    void inject(LinkOnboardingModeActivity linkOnboardingModeActivity);
}
