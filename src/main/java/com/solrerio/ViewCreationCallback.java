package com.solrerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Once the delegate exists, replaces the container's children with the delegate's new view.
 */
public final class ViewCreationCallback implements CallbackHost.LifecycleCallback {
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final CallbackHost owner;
    public final ViewGroup parent;
    public final Bundle savedState;

    public ViewCreationCallback(CallbackHost lifecycleHelper, FrameLayout frameLayout, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.owner = lifecycleHelper;
        this.container = frameLayout;
        this.inflater = layoutInflater;
        this.parent = viewGroup;
        this.savedState = bundle;
    }

    @Override
    public final int getOrder() {
        // Reports state 2 to CallbackHost.
        return 2;
    }

    @Override
    public final void onCreate(LifecycleDelegate delegate) {
        // Clearing first keeps only one delegate view in the container after a repeated callback.
        this.container.removeAllViews();
        this.container.addView(CallbackHost.getDelegate(this.owner).onCreateView(this.inflater, this.parent, this.savedState));
    }
}
