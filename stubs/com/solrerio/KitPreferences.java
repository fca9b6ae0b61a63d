package com.solrerio;

/**
 * Stand-in for a kit's own preference store: a preferences file named after the kit's class.
 */
public class KitPreferences extends DefaultSharedPreferencesWrapper {
    public KitPreferences(Kit<?> kit) {
        super(kit.getContext(), kit.getClass().getName());
    }
}
