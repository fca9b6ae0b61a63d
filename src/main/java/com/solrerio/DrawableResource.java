package com.solrerio;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps a non-null Drawable. get() hands out a new Drawable built from its constant state.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T> {
    public final T drawable;

    public DrawableResource(T drawable) {
        if (drawable != null) {
            this.drawable = drawable;
            return;
        }
        throw new NullPointerException("Drawable must not be null!");
    }

    @Override // com.solrerio.Resource
    public final T get() {
        // Each call returns a separate instance, so callers do not share mutable drawable state. A
        // drawable with no constant state makes this throw.
        return (T) this.drawable.getConstantState().newDrawable();
    }
}
