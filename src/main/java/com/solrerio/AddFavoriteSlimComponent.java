/*
 * Declares the one method that fills the add-favorite activity's injected fields.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;

/**
 * Dagger component for the add-favorite screen.
 */
public interface AddFavoriteSlimComponent {
    void inject(AddFavoriteSlimActivity activity);
}
