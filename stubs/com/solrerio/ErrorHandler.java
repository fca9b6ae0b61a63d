// Stand-in for Play Services measurement's upload side (measurement not served): keeps the
// outcome of each upload response handed to it and runs its queued work in order, sending
// nothing.
package com.solrerio;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The measurement uploader: responses in, work run between beforeTask and afterTask.
 */
public class ErrorHandler {
    /**
     * One response: its tag, status code, failure and body.
     */
    public static final class Response {
        public final String tag;
        public final int status;
        public final Throwable failure;
        public final byte[] body;

        public Response(String tag, int status, Throwable failure, byte[] body) {
            this.tag = tag;
            this.status = status;
            this.failure = failure;
            this.body = body;
        }
    }

    public final List<Response> responses = new ArrayList<>();
    public AppContextHolder contextHolder;
    public int refreshCount;
    public int runningTasks;

    public static void applyHolder(ErrorHandler handler, AppContextHolder holder) {
        handler.contextHolder = holder;
    }

    public synchronized void refresh() {
        this.refreshCount++;
    }

    public synchronized void onError(int status, Throwable failure, byte[] body, String tag) {
        this.responses.add(new Response(tag, status, failure, body));
    }

    public synchronized void handleResponse(String tag, int status, Throwable failure, byte[] body, Map headers) {
        this.responses.add(new Response(tag, status, failure, body));
    }

    public synchronized void beforeTask() {
        this.runningTasks++;
    }

    public void runTask(Runnable task) {
        task.run();
    }

    public synchronized void afterTask() {
        this.runningTasks--;
    }
}
