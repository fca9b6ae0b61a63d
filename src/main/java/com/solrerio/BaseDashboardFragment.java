/*
 * Holds the page index a dashboard tab is showing, and lets the dashboard ask for the page type
 * and pass menu events down. The base handles no events and reports the index itself as the type,
 * so tabs override only what differs.
 */
package com.solrerio;

import android.support.v4.app.Fragment;

/**
 * Base of the dashboard's tab fragments (activity, sleep, goal, countdown). The dashboard's bottom
 * menu asks the shown tab for its page type and hands the chosen menu event to it.
 */
public class BaseDashboardFragment extends Fragment {
    /**
     * Index of the page the tab shows (for the activity and sleep tabs: 0 daily, 1 second daily
     * page, 2 weekly, 3 monthly).
     */
    public int currentPage;

    /**
     * The page type the dashboard builds its bottom menu for; by default the shown page's index.
     */
    public int getPageType() {
        return currentPage;
    }

    /**
     * A bottom menu event for this tab; each tab handles the events of its own pages.
     */
    public void eventDashBoardFragmentListener(int event) {
    }
}
