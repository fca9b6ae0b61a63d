package com.solrerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Once the delegate exists, replaces the container's children with the delegate's new view.
 */
public final class ViewCreationCallback implements LifecycleHelper.Callback {
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final LifecycleHelper owner;
    public final ViewGroup parent;
    public final Bundle savedState;

    public ViewCreationCallback(LifecycleHelper lifecycleHelper, FrameLayout frameLayout, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.owner = lifecycleHelper;
        this.container = frameLayout;
        this.inflater = layoutInflater;
        this.parent = viewGroup;
        this.savedState = bundle;
    }

    @Override
    public final int getState() {
        // Reports state 2 to LifecycleHelper.
        return 2;
    }

    @Override
    public final void onDelegateCreated(FragmentDelegate delegate) {
        // Clearing first keeps only one delegate view in the container after a repeated callback.
        this.container.removeAllViews();
        this.container.addView(LifecycleHelper.getDelegate(this.owner).createView(this.inflater, this.parent, this.savedState));
    }
}
