/*
 * Holds the height step's view and the two unit strings, and hands each out unchanged to the
 * factories that build its presenter.
 */
package com.solrerio;

/**
 * Supplies the height step's view and the height and weight unit values to its presenter.
 */
public class ProviderModule {
    public final FitnessOnboardingSetHeightView view;
    public final String heightUnit;
    public final String weightUnit;

    /**
     * Nothing is checked here; a null value fails only when its factory's get() is called.
     */
    public ProviderModule(FitnessOnboardingSetHeightView view, String heightUnit, String weightUnit) {
        this.view = view;
        this.heightUnit = heightUnit;
        this.weightUnit = weightUnit;
    }

    public FitnessOnboardingSetHeightView provideView() {
        return view;
    }

    public String provideHeightUnit() {
        return heightUnit;
    }

    public String provideWeightUnit() {
        return weightUnit;
    }
}
