// Stand-in for the Under Armour SDK's session store (the SDK is not served): uploads recorded
// sessions to UaCloud.
package com.solrerio;

import com.google.gson.JsonObject;
import com.ua.zenvenix.UaException;

/**
 * Saves a recorded session (its summaries as JSON, with the data source) for the signed-in user.
 */
public class UaWorkoutStore implements UaEntityStore {
    public final UaAuthManager authManager;

    public UaWorkoutStore(UaAuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public UaStore getLocalStore() {
        return new SensorRecorderBuilder();
    }

    @Override
    public UaRequest2 save(UaRequest2 session) throws UaException {
        String token = authManager.getToken();
        JsonObject json = new JsonObject();
        json.addProperty("session_id", session.getSessionId());
        json.addProperty("name", session.getDisplayName());
        UaDataSource source = authManager.getDataSourceManager().getDataSource();
        if (source != null) {
            json.addProperty("device_name", source.deviceName);
            json.addProperty("source_name", source.sourceName);
        }
        if (session instanceof ActivitySummaries) {
            json.add("summaries", new StepSummaryTypeAdapter().toJsonTree(((ActivitySummaries) session).data));
        }
        authManager.cloud.upload(token, json.toString());
        return session;
    }
}
