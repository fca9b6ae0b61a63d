package com.solrerio;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds a BitmapDrawable off the main thread and hands it to the listener on the main looper.
 */
public class BitmapDrawTask
{

    /**
     * This shared cached pool grows threads on demand and is never shut down.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();
    public Resources               resources;
    public DisplayConfig options;
    public WeakReference<Context>  contextRef;
    public Bitmap                  bitmap;
    public BitmapDrawableListener  listener;

    public BitmapDrawTask(final Context context, final Bitmap bitmap, final DisplayConfig displayedIconOptions, final BitmapDrawableListener displayedIconListener)
    {
        resources = context.getResources();
        options = displayedIconOptions;
        listener = displayedIconListener;
        // The Context is held weakly so a queued task does not keep it alive. get() may return
        // null by the time the task runs.
        contextRef = new WeakReference<Context>(context);
        this.bitmap = bitmap;
    }

    public void execute()
    {

        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = contextRef.get();
                final BitmapDrawable drawable = new BitmapDrawable(resources, BitmapProcessor.process(context, bitmap, options));

                // Deliver the result on the main thread
                if (listener != null)
                {
                    // The listener is invoked on the main thread, so UI work there is allowed.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDrawableReady(drawable);
                        }
                    });
                }
            };
        });
    }

    public static interface BitmapDrawableListener
    {
        public void onDrawableReady(BitmapDrawable drawable);
    }

}
