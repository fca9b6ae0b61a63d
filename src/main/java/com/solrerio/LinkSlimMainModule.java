/*
 * Keeps the view passed in at construction and hands back that same instance, while the user is
 * looked up from the application instance on every call.
 */
package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;

/**
 * Supplies the main link-slim view and the signed-in user to the favorites presenter.
 */
public class LinkSlimMainModule {
    public final LinkSlimMainView view;

    public LinkSlimMainModule(LinkSlimMainView view) {
        this.view = view;
    }

    public LinkSlimMainView provideLinkSlimMainView() {
        return view;
    }

    public MFUser provideUser() {
        return MFUser.getCurrentUser(PortfolioApp.getInstance());
    }
}
