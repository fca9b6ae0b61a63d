package com.solrerio;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.DiskCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Sync client that builds activity samples from resource references.
 */
public class ActivitySampleBuilder extends BaseSyncClient<ActivitySample> implements UaSyncClient {

    /**
     * Consulted only for resources that are not a KeyedResource with a non-empty key. It must be
     * set by then, or createSample throws NullPointerException.
     */
    public SampleListener listener;

    public ActivitySampleBuilder(UaRequest request,
                                 SampleRequestQueue requestQueue,
                                 TaskHandler taskHandler,
                                 DiskCache<ActivitySample> diskCache,
                                 SampleSerializer serializer,
                                 ExecutorService executorService) {
        super(requestQueue, taskHandler, diskCache, serializer, executorService);
    }

    @Override
    public void setListener(SampleListener listener) {
        this.listener = listener;
    }

    @Override
    public ActivitySample createSample(Resource<StringKeyed> resource) throws UaException {
        ActivitySample result;
        // A KeyedResource with a non-empty key is used directly; any other resource goes through
        // listener.resolve first. Both paths pass "activity", so only activity keys are set from
        // here, and both results go through processResult.
        if (resource instanceof KeyedResource && ((KeyedResource) resource).getKey() != null && !((KeyedResource) resource).getKey().equals("")) {
            result = buildSampleFromKeyedResource("activity", (KeyedResource) resource);
        } else {
            result = buildSampleFromRecord("activity", listener.resolve(resource));
        }
        return processResult(result);
    }

    /**
     * The sample carries a one-element key list: sleep keys when entryType is "sleep", activity
     * keys for any other type. entryType must be non-null.
     */
    public final ActivitySample buildSampleFromRecord(String entryType, StringKeyed record) {
        ActivitySampleImpl sample;
        sample = new ActivitySampleImpl();

        List<String> recordKey = new ArrayList<>();
        if (entryType.equals("sleep")) {
            recordKey.add(record.getKey());
            sample.setSleepKeys(recordKey);
        } else {
            recordKey.add(record.getKey());
            sample.setActivityKeys(recordKey);
        }
        return sample;
    }

    /**
     * Same as buildSampleFromRecord, but the key comes from the KeyedResource.
     */
    public final ActivitySample buildSampleFromKeyedResource(String entryType, KeyedResource record) {
        ActivitySampleImpl sample;
        sample = new ActivitySampleImpl();

        List<String> recordKey = new ArrayList<>();
        if (entryType.equals("sleep")) {
            recordKey.add(record.getKey());
            sample.setSleepKeys(recordKey);
        } else {
            recordKey.add(record.getKey());
            sample.setActivityKeys(recordKey);
        }
        return sample;
    }
}
