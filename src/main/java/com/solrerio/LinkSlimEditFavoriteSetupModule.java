/*
 * Holds the LinkMappingView passed in and returns it unchanged; no null check is made here.
 */
package com.solrerio;

/**
 * Supplies the view of the favorite setup editor.
 */
public class LinkSlimEditFavoriteSetupModule {
    public final LinkMappingView view;

    public LinkSlimEditFavoriteSetupModule(LinkMappingView view) {
        this.view = view;
    }

    public LinkMappingView provideView() {
        return view;
    }
}
