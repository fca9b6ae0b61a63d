/*
 * Fragment whose only state is an integer page number kept in its arguments Bundle; the view it
 * builds is a bare frame whose tag holds that number.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One page of the get-started pager; the page number (1 and 2 for SAM-type watches, 3 and 4 for
 * the others) is kept in the arguments so a recreated page keeps it. The pages' artwork is not in
 * the resources, so a page is an empty frame tagged with its number.
 */
public class GetStartPageFragment extends Fragment {
    public static final String ARG_PAGE = "page";

    /**
     * Android recreates fragments through the no-argument constructor and then restores their
     * saved arguments, so the page number survives only because it lives in the Bundle.
     */
    public GetStartPageFragment() {
    }

    public GetStartPageFragment(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        setArguments(args);
    }

    public int getPage() {
        // Returns 0 when no arguments were set, as with the empty constructor; Bundle.getInt also
        // gives 0 when the key is missing.
        return getArguments() == null ? 0 : getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(inflater.getContext());
        // The tag is an autoboxed Integer, so readers must cast it or compare with equals.
        page.setTag(getPage());
        return page;
    }
}
