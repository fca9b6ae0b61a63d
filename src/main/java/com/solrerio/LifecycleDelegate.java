package com.solrerio;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Forwards host lifecycle callbacks; implementers should expect them in the usual activity or
 * fragment order.
 */
public interface LifecycleDelegate {
    /**
     * Receives the activity plus two bundles, kept distinct by the caller.
     */
    void onActivityCreated(Activity activity, Bundle savedInstanceState, Bundle persistentState);

    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    void onCreate(Bundle bundle);

    void onDestroy();

    void onDestroyView();

    void onLowMemory();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();
}
