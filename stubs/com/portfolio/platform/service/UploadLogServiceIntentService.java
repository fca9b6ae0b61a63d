// Stand-in for the upload of the watch sessions' logs to the maker's log server (not reachable
// here): keeps the finished sessions' logs until an upload of all of them sends them off.
package com.portfolio.platform.service;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Session logs waiting for upload, and those uploaded.
 */
public class UploadLogServiceIntentService {
    public static final List<String> pending = new ArrayList<>();
    public static final List<String> uploaded = new ArrayList<>();

    /** Queues the log of one finished session, with its result code. */
    public static synchronized void uploadSessionLog(Context context, String sessionId, String serial, int resultCode, CommunicateMode communicateMode) {
        pending.add(communicateMode + "|" + serial + "|" + sessionId + "|" + resultCode);
    }

    /** Sends every queued log. */
    public static synchronized void uploadAllLogs(Context context) {
        uploaded.addAll(pending);
        pending.clear();
    }
}
