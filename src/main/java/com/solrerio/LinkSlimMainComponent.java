/*
 * Declares the two injection targets; each inject call fills the injected fields of the host it is
 * given from this component's graph.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.main.LinkSlimMainActivity;

/**
 * Dagger component for the link-slim pages, hosted by LinkSlimContainerFragment on the dashboard
 * or by LinkSlimMainActivity on its own.
 */
public interface LinkSlimMainComponent {
    void inject(LinkSlimContainerFragment fragment);

    void inject(LinkSlimMainActivity activity);
}
