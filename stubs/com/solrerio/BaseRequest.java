// Stand-in for Firebase instance ID's messenger request (firebase-iid not served): one request
// to the other side, whose task completes with the reply the subclass makes of the response.
package com.solrerio;

import android.os.Bundle;

/**
 * A request with its id, message code and data, and the task of its reply.
 */
public abstract class BaseRequest<T> {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final TaskImpl<T> task = new TaskImpl<T>();

    public BaseRequest(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    public abstract void handleResponse(Bundle response);

    public abstract boolean expectsNoReply();

    public final void complete(T result) {
        this.task.setResult(result);
    }
}
