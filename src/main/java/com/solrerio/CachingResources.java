package com.solrerio;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * Wraps resources so that every drawable it loads is also reported to DrawableManager along with
 * the context it was loaded for.
 */
public class CachingResources extends ResourcesWrapper {

    public final WeakReference<Context> contextRef;

    public CachingResources(Context context, Resources resources) {
        super(resources);
        // Held weakly so this wrapper never keeps the context alive on its own.
        this.contextRef = new WeakReference<>(context);
    }

    /** {@inheritDoc} */
    @Override
    public Drawable getDrawable(int resId) throws Resources.NotFoundException {
        final Drawable resolvedDrawable = super.getDrawable(resId);
        final Context context = contextRef.get();
        // A context that has already been collected, or a null drawable, skips the notification,
        // but the drawable is still returned.
        if (resolvedDrawable != null && context != null) {
            DrawableManager.get();
            DrawableManager.onDrawableLoaded(context, resId, resolvedDrawable);
        }
        return resolvedDrawable;
    }
}
