package com.solrerio;

import com.portfolio.platform.activity.linkslim.edit.LinkSlimEditFavoriteSetupActivity;

/**
 * Dagger component for the favorite setup screen.
 */
public interface LinkSlimEditFavoriteSetupComponent {
    void inject(LinkSlimEditFavoriteSetupActivity linkSlimEditFavoriteSetupActivity);
}
