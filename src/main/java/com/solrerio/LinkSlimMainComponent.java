package com.solrerio;

/**
 * Dagger component for the link-slim pages hosted by LinkSlimContainerFragment.
 */
public interface LinkSlimMainComponent {
    void inject(LinkSlimContainerFragment fragment);
}
