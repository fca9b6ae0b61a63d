// Stand-in for the support transition library's view helper base (not public in the served
// library).
package com.solrerio;

import android.view.View;

public abstract class ViewHolderFactoryBase {
    /**
     * A key equal for views in the same window.
     */
    public abstract EmptyMarker2 createViewHolder(View itemView);

    /**
     * The overlay of the given view.
     */
    public abstract DrawableListener createDrawableListener(View parentView);
}
