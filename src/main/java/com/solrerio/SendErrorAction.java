package com.solrerio;

/**
 * Task that always reports an ApiException2 with code 16 to its callback; the request argument is
 * not used.
 */
public final class SendErrorAction extends BaseTask {
      public final ServiceClient.Callback callback;
      public SendErrorAction(TaskRequest request, TaskExecutor executor, ServiceClient.Callback callback) {
        super(executor);
        this.callback = callback;
      }
      @Override
      public final void run() {
        this.callback.onError(new ApiException2(16, null));
      }
    }
