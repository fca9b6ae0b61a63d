package com.evlaria.frameworks.buttonservice.log;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.solrerio.GsonConverter;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.db.DataLogService;
import com.evlaria.frameworks.buttonservice.db.DataLogServiceProvider;

import java.util.Calendar;

/**
 * Runs on the IntentService worker thread, so log serialization and the database write stay off
 * the caller's thread.
 */
public class MFLogService extends IntentService {
    public final static String ACTION_ADD_LOG = "MFLogService.ACTION_ADD_LOG";
    public final static String SERIAL_KEY = "SERIAL_KEY";
    public final static String BLEPHASE_KEY = "BLEPHASE_KEY";

    public MFLogService() {
        super(MFLogService.class.getSimpleName());
    }

    /**
     * The mode and serial only select the pending log held by MFLogManager; the log itself never
     * goes into the Intent.
     */
    public static void saveLogToDB(Context context, CommunicateMode communicateMode, String serial) {
        Intent addLogIntent = new Intent(context, MFLogService.class);
        addLogIntent.setAction(ACTION_ADD_LOG);
        addLogIntent.putExtra(BLEPHASE_KEY, communicateMode);
        addLogIntent.putExtra(SERIAL_KEY, serial);
        context.startService(addLogIntent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) return;
        final String action = intent.getAction();
        // A null action would throw in this string switch; only intents built by saveLogToDB set
        // it.
        switch (action) {
            case ACTION_ADD_LOG:
                handleAddLog((CommunicateMode) intent.getSerializableExtra(BLEPHASE_KEY),intent.getStringExtra(SERIAL_KEY));
                break;
        }
    }

    private synchronized void handleAddLog(CommunicateMode communicateMode, String serial) {
        MFLogManager logMgr = MFLogManager.getInstance(this);
        MFLog log = logMgr.getPendingLog(communicateMode, serial);
        // The pending log is removed before the null and type checks, so an unmatched or unknown
        // log is dropped, not retried.
        logMgr.removePendingLog(communicateMode, serial);
        if (log == null) return;

        String logStr = "";
        // Serializing with the concrete class keeps subclass fields in the JSON.
        if (log instanceof MFSyncLog) {
            logStr = new GsonConverter().toJson(log, MFSyncLog.class);
        } else if (log instanceof MFOtaLog) {
            logStr = new GsonConverter().toJson(log, MFOtaLog.class);
        } else if (log instanceof MFSetupLog) {
            logStr = new GsonConverter().toJson(log, MFSetupLog.class);
        } else {
            return;
        }

        // The start epoch and the current time are both stored, so each record carries when the
        // session began and when it was saved.
        DataLogService dataLogService = new DataLogService(log.getStartTimeEpoch(), 0, logStr,
                log.getLogType(), log.getStartTime(), Calendar.getInstance().getTimeInMillis());
        DataLogServiceProvider.getInstance(this).createOrUpdate(dataLogService);
    }
}
