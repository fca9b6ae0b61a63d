package com.solrerio;

import android.content.Context;

public final class StatResumeTask implements Runnable {
    public final Context context;
    public final StatCustomConfig config;

    public StatResumeTask(Context context, StatCustomConfig statReportInfo) {
        this.context = context;
        this.config = statReportInfo;
    }

    @Override
    public final void run() {
        // A null context is logged and ignored, so no page tracking begins.
        if (this.context == null) {
            TimerUtils.getLogger().error("The Context of StatService.onResume() can not be null!");
            return;
        }
        TimerUtils.trackBeginPage(this.context, StatUtils.getActivityName(this.context), this.config);
    }
}
