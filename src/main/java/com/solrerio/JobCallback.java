package com.solrerio;

import android.app.job.JobParameters;
import android.content.Intent;

/**
 * Callbacks a job dispatcher uses to hand off intents and report job completion.
 */
public interface JobCallback {

  void handleIntent(Intent intent);

  void jobFinished(JobParameters params, boolean needsReschedule);

  boolean isRunning(int dispatcherId);
}
