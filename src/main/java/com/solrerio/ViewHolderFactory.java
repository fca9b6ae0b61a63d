package com.solrerio;

import android.view.View;

/**
 * Supplies the view-holder key and overlay wrapper used for a given view.
 */
public class ViewHolderFactory extends ViewHolderFactoryBase {
    @Override
    public EmptyMarker2 createViewHolder(View itemView) {
        return new ViewWindowKey(itemView);
    }

    @Override
    public DrawableListener createDrawableListener(View parentView) {
        return new ViewOverlayWrapper(parentView);
    }
}
