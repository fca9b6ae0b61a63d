package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;

/**
 * Shows the fixed "what's new" notification layout. It has no arguments and no saved state.
 */
public class WhatsNewNotificationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument is false because the fragment manager attaches the view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_whats_new_notification_ux, container, false);
        return rootView;
    }
}
