package com.solrerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SimpleFragment extends BaseFragment {

    public static SimpleFragment newInstance() {
        // No arguments are set; the instance uses defaults only.
        SimpleFragment simpleFragment = new SimpleFragment();
        return simpleFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Adds nothing over the base view; the base class decides what is inflated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
