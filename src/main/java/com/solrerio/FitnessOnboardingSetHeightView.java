/*
 * Receives centimetres even for imperial; when isImperial is true, the view converts to feet and
 * inches itself.
 */
package com.solrerio;

/**
 * The height step as its presenter drives it: the pickers are filled from a height in centimetres.
 */
public interface FitnessOnboardingSetHeightView extends BaseView<FitnessOnboardingSetHeightPresenter> {
    void setHeightValues(int cm, boolean isImperial);
}
