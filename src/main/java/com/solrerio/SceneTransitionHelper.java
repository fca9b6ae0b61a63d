package com.solrerio;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Animates a view between the bounds carried in a transition bundle and its own laid-out position.
 */
public class SceneTransitionHelper {
    public static WeakReference<Bitmap> cachedBitmap = null;
    public static boolean bitmapLoaded = false;
    public static final Object lock = new Object();

    public static void startEnterAnimation(final SwipeConfig config, TimeInterpolator interpolator) {
        animateEnter(config, interpolator);
    }

    /**
     * Pivot at the top-left so scale and translation both measure from the view's origin; it
     * starts at the source bounds and animates to scale 1 and offset 0.
     */
    public static void animateEnter(SwipeConfig config, TimeInterpolator interpolator) {
        View target = config.target;
        target.setPivotX(0.0f);
        target.setPivotY(0.0f);
        target.setScaleX(config.scaleX);
        target.setScaleY(config.scaleY);
        target.setTranslationX((float) config.left);
        target.setTranslationY((float) config.top);
        target.animate().setDuration((long) config.duration).scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(0.0f).setInterpolator(interpolator);
    }

    public static SwipeConfig prepareEnterTransition(Context context, final View view, Bundle transitionBundle, Bundle savedInstanceState, final int duration, final TimeInterpolator interpolator) {
        final TransitionExtras extras = new TransitionExtras(context, transitionBundle);
        if (extras.imageFilePath != null) {
            loadThumbnail(view, extras.imageFilePath);
        }
        final SwipeConfig config = new SwipeConfig();
        config.target = view;
        config.duration = duration;
        // Only on a fresh start; on restore no listener is added and the offsets and scales are
        // never set here.
        if (savedInstanceState == null) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the animation starts once, on the first pre-draw after
                    // layout, when size and screen position are known.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // Offsets are relative to the view's screen position; a source left of 50 with
                    // the view at 200 gives -150.
                    config.left = extras.left - location[0];
                    config.top = extras.top - location[1];
                    // A 100 pixel source over a 400 pixel wide view gives scaleX 0.25.
                    config.scaleX = ((float) extras.width) / ((float) view.getWidth());
                    config.scaleY = ((float) extras.height) / ((float) view.getHeight());
                    SceneTransitionHelper.startEnterAnimation(config, interpolator);
                    return true;
                }
            });
        }
        return config;
    }

    public static void loadThumbnail(View target, String uri) {
        WeakReference<Bitmap> weakReference = cachedBitmap;
        Bitmap bitmap = null;
        if (weakReference != null) {
            bitmap = weakReference.get();
            if (bitmap != null) {
                // Cleared so a cached bitmap is used once; the local variable keeps it alive for
                // this call.
                cachedBitmap.clear();
            }
        }
        if (bitmap == null) {
            // Block until the loaded flag is set before decoding the file
            synchronized (lock) {
                // Exits only once bitmapLoaded is true; the three-second timeout and interrupts
                // just repeat the check.
                while (!bitmapLoaded) {
                    try {
                        lock.wait(3000L);
                    } catch (InterruptedException e) {
                    }
                }
            }
            // decodeFile returns null when the file cannot be decoded, and that null is passed on.
            bitmap = BitmapFactory.decodeFile(uri);
        }
        setViewBitmap(target, bitmap);
    }

    public static void setViewBitmap(View target, Bitmap bitmap) {
        if (target instanceof ImageView) {
            ((ImageView) target).setImageBitmap(bitmap);
        } else if (Build.VERSION.SDK_INT > 16) {
            // Only above API 16, so API 16 itself takes the setBackgroundDrawable branch.
            target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
        } else {
            target.setBackgroundDrawable(new BitmapDrawable(target.getResources(), bitmap));
        }
    }

    /**
     * Reverses the enter animation using the stored offsets and scales.
     */
    public static void startExitAnimation(SwipeConfig config, TimeInterpolator interpolator, Runnable finish) {
        View target = config.target;
        int duration = config.duration;
        int left = config.left;
        int top = config.top;
        float scaleX = config.scaleX;
        float scaleY = config.scaleY;
        target.animate().setDuration((long) duration).scaleX(scaleX).scaleY(scaleY).setInterpolator(interpolator).translationX((float) left).translationY((float) top);
        // finish runs after the duration on the view's message queue, independent of the
        // animation's own end.
        target.postDelayed(finish, (long) duration);
    }
}
