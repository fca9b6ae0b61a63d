package com.solrerio;

import android.os.Bundle;

/**
 * Receives named analytics events with their extra data and a time in milliseconds.
 */
public interface AnalyticsEventListener {

    public void onEvent(String bizName, String eventName, Bundle bundle, long timeMillis);


}
