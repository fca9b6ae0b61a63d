package com.solrerio;

import android.content.Context;

import com.ua.zenvenix.authentication.AuthenticationManager;

/**
 * The constructor stores nothing and has no effect.
 */
public class RequestQueue<T extends TaskResult2> {
    public RequestQueue(Context context, ApiConnector connector, RequestFactory requestFactory,
            ResponseParser<T> responseHandler, AuthenticationManager authManager) {
    }
}
