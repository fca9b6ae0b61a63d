/*
 * Fragment that only inflates fragment_whats_new_link; attachToRoot is false because the fragment
 * manager adds the returned view to container itself.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;

/**
 * Shows the fixed "what's new" link page. It has no arguments and no saved state.
 */
public class WhatsNewLinkFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whats_new_link, container, false);
    }
}
