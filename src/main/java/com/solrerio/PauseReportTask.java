package com.solrerio;

import android.content.Context;

/**
 * Records a pause for the activity name derived from the context, using the given config.
 */
public final class PauseReportTask implements Runnable {
    public final Context context;
    public final StatCustomConfig config;

    public PauseReportTask(Context context, StatCustomConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public final void run() {
        // A null context is only logged, and no pause is tracked.
        if (this.context == null) {
            TimerUtils.getLogger().d("The Context of StatService.onPause() can not be null!");
        } else {
            TimerUtils.trackPause(this.context, StatUtils.getActivityName(this.context), this.config);
        }
    }
}
