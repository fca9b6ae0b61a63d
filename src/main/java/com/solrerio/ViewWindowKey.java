package com.solrerio;

import android.view.View;
import android.view.WindowId;

public class ViewWindowKey implements EmptyMarker2 {
    public final WindowId windowId;

    public ViewWindowKey(View rootView) {
        // The window id is read once; keys made from views in the same window compare equal.
        this.windowId = rootView.getWindowId();
    }

    @Override
    public boolean equals(Object other) {
        // Throws if the root view was not attached when the key was made, because windowId is then
        // null.
        return (other instanceof ViewWindowKey) && ((ViewWindowKey) other).windowId.equals(this.windowId);
    }

    @Override
    public int hashCode() {
        return this.windowId.hashCode();
    }
}
