package com.solrerio;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A singleton which manages the collection of providers.
 */
public final class ProviderManager {

    public static ProviderManager instance;
    public Map<Integer, DataProvider> providers = null;
    public Context appContext = null;

    public ProviderManager(final Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.appContext = context.getApplicationContext();
        this.providers = new HashMap<Integer, DataProvider>(3);
        this.providers.put(Integer.valueOf(1),
                new PrimaryDataProvider(context));
        this.providers.put(Integer.valueOf(2),
                new SecondaryDataProvider(context));
        this.providers.put(Integer.valueOf(4),
                new TertiaryDataProvider(context));
    }

    public static synchronized ProviderManager getInstance(final Context context) {
        if (instance == null) {
            instance = new ProviderManager(context);
        }
        return instance;
    }

    public final ProviderRecord getLocation() {
        // Key order sets priority: key 1 is tried first, then 2, then 4.
        List<Integer> priorities = new ArrayList<Integer>(Arrays.asList(1, 2, 4));
        return findBestLocation(priorities);
    }

    /**
     * Returns the first record whose ip is valid. Missing keys and null reads are skipped. If
     * nothing qualifies, a new empty record is returned, never null.
     */
    public final ProviderRecord findBestLocation(List<Integer> priorities) {
        if (priorities.size() >= 0) {
            for (Integer i : priorities) {
                DataProvider provider = providers.get(i);
                if (provider != null) {
                    ProviderRecord l = provider.read();
                    if (l != null && ProviderUtils.isValidIp(l.ip)) {
                        return l;
                    }
                }
            }
        }
        return new ProviderRecord();
    }

    /**
     * Reads the best record, overwrites its ip, fills ids that are not valid and stamps the
     * current time. The result is then written to every store, so all three end up holding the
     * same record.
     */
    public final void updateLocation(String ip) {
        final ProviderRecord bestLocation = getLocation();
        bestLocation.ip = ip;
        if (!ProviderUtils.isValid(bestLocation.primaryId)) {
            bestLocation.primaryId = ProviderUtils.getPrimaryId(appContext);
        }
        if (!ProviderUtils.isValid(bestLocation.secondaryId)) {
            bestLocation.secondaryId = ProviderUtils.getSecondaryId(appContext);
        }
        bestLocation.timestamp = System.currentTimeMillis();

        for (Map.Entry<Integer, DataProvider> entry : providers.entrySet()) {
            entry.getValue().write(bestLocation);
        }
    }
}
