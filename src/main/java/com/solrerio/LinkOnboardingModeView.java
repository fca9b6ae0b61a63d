package com.solrerio;

/**
 * The onboarding screen of one link mode, as its presenter sees it.
 */
public interface LinkOnboardingModeView extends BaseView<LinkOnboardingModePresenter> {
}
