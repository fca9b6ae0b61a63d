/*
 * A Dagger module for the select-feature screen. It returns the view and the mapping being edited
 * exactly as passed to its constructor, and the generated factories reject either one if it is
 * null.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

/**
 * Supplies the select-feature view and the mapping being changed.
 */
public class SelectFeatureSlimModule {
    public final ActionMappingView view;
    public final Mapping mapping;

    public SelectFeatureSlimModule(ActionMappingView view, Mapping mapping) {
        this.view = view;
        this.mapping = mapping;
    }

    public ActionMappingView provideView() {
        return view;
    }

    public Mapping provideMapping() {
        return mapping;
    }
}
