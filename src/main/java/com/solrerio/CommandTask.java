package com.solrerio;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.util.Util;

public class CommandTask extends DrawableResource<GlideBitmapDrawable> {
    public final BitmapPool scheduler;

    public CommandTask(GlideBitmapDrawable command, BitmapPool scheduler) {
        super(command);
        this.scheduler = scheduler;
    }

    /**
     * Size is measured on the command payload.
     */
    @Override
    public int getSize() {
        return Util.getBitmapByteSize(this.drawable.getBitmap());
    }

    @Override
    public void recycle() {
        // Release hands the payload to the scheduler instead of dropping it.
        this.scheduler.put(this.drawable.getBitmap());
    }
}
