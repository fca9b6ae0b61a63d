package com.solrerio;

/**
 * Re-posts itself through the worker's executor while on the main thread, so the flush only
 * happens off the main thread.
 */
public final class DeferredCompletionRunnable implements Runnable {
      public final DelayedTaskScheduler owner;
      public final AppComponent4 worker;
      
      public DeferredCompletionRunnable(DelayedTaskScheduler owner, AppComponent4 delayedTasks) {
        this.owner = owner;
        this.worker = delayedTasks;
      }
      
      @Override
      public final void run() {
        this.worker.ensureInitialized();
        if (!ThreadUtils.isMainThread()) {
          // Whether the owner was scheduled is read before the time is reset, so onTick runs only
          // when a tick was pending.
          boolean needsFlush = this.owner.isScheduled();
          DelayedTaskScheduler.resetLastPostTime(this.owner, 0L);
          if (needsFlush)
            this.owner.onTick(); 
          return;
        } 
        this.worker.getExecutor().execute(this);
      }
    }
