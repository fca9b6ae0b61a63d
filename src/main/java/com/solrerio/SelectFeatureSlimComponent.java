/*
 * A Dagger component whose inject sets the select-feature activity's presenter through its members
 * injector.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;

/**
 * Dagger component for the select-feature screen.
 */
public interface SelectFeatureSlimComponent {
    void inject(SelectFeatureSlimActivity activity);
}
