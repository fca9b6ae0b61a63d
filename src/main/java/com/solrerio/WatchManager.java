/*
 * Holds one constant for a kind of watch display and two fields that a dependency injector fills;
 * nothing in the class reads them.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.HandAnglesRepository;

import javax.inject.Inject;

/**
 * Kinds of what the app shows on the watch.
 */
public class WatchManager {
    /** A notification shown by pointing the hands (and a buzz). */
    public static final int handsNotificationType = 1;

    @Inject
    public PortfolioApp portfolioApp;
    @Inject
    public HandAnglesRepository handAnglesRepository;
}
