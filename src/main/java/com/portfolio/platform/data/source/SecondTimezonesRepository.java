package com.portfolio.platform.data.source;

import android.text.TextUtils;

import com.solrerio.DateHelper2;
import com.solrerio.FailedRequestStore;
import com.solrerio.GsonConverter;
import com.solrerio.Preconditions2;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.model.SecondTimezone;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Repository that serves second timezones from an in-memory cache, then local storage, then the
 * remote source. Writes go local first, and a pin records each pending remote write so
 * executePendingRequest can replay it later.
 */
public class SecondTimezonesRepository implements SecondTimezonesDataSource {

    public final String TAG = SecondTimezonesRepository.class.getSimpleName();
    public final FailedRequestStore mPinProvider;
    public final SecondTimezonesDataSource mSecondTimezoneRemoteDataSource;
    public final SecondTimezonesDataSource mSecondTimezonesLocalDataSource;

    /**
     * Null until the first load or write. A non-null empty list means a load finished and found
     * nothing.
     */
    public List<SecondTimezone> mCachedSecondTimezones;
    public boolean mCacheIsDirty = false;

    public SecondTimezonesRepository(@Remote SecondTimezonesDataSource secondTimezoneRemoteDataSource,
                                     @Local SecondTimezonesDataSource secondTimezonesLocalDataSource,
                                     FailedRequestStore pinProvider) {
        Preconditions2.checkNotNull(secondTimezoneRemoteDataSource, "secondTimezoneRemoteDataSource cannot be null!");
        mSecondTimezoneRemoteDataSource = secondTimezoneRemoteDataSource;
        Preconditions2.checkNotNull(secondTimezonesLocalDataSource, "secondTimezonesLocalDataSource cannot be null!");
        mSecondTimezonesLocalDataSource = secondTimezonesLocalDataSource;
        Preconditions2.checkNotNull(pinProvider, "pinProvider cannot be null!");
        mPinProvider = pinProvider;
    }

    @Override
    public SecondTimezone getSecondTimeZoneById(String secondTimezoneId) {
        return mSecondTimezonesLocalDataSource.getSecondTimeZoneById(secondTimezoneId);
    }

    @Override
    public SecondTimezone getActiveSecondTimezone() {
        // A dirty or absent cache is not trusted. If no cached entry is active, this also falls
        // back to local storage.
        if (!mCacheIsDirty && mCachedSecondTimezones != null) {
            for (SecondTimezone timezone : mCachedSecondTimezones) {
                if (timezone.isActive()) {
                    return timezone;
                }
            }
        }
        return mSecondTimezonesLocalDataSource.getActiveSecondTimezone();
    }

    @Override
    public void getSecondTimezones(LoadSecondTimezonesCallback callback) {
        MFLogger.d(TAG, "getSecondTimezones");
        if (mCachedSecondTimezones != null && !mCacheIsDirty) {
            MFLogger.d(TAG, "getSecondTimezones - mCachedSecondTimezones: " + mCachedSecondTimezones + " - mCacheIsDirty: false");
            // An empty cache is reported as "no data" rather than as an empty list.
            if (mCachedSecondTimezones.isEmpty()) {
                if (callback != null) {
                    callback.onDataNotAvailable();
                }
            } else {
                if (callback != null) {
                    callback.onSecondTimezonesLoaded(mCachedSecondTimezones);
                }
            }
        } else {
            // A dirty cache skips local storage entirely so that remote data is merged in first.
            if (mCacheIsDirty) {
                MFLogger.d(TAG, "getSecondTimezones - mCacheIsDirty: true");
                // If the cache is dirty we need to fetch new data from the network.
                getSecondTimezonesFromRemoteDataSource(callback);
            } else {
                MFLogger.d(TAG, "getSecondTimezones mSecondTimezonesLocalDataSource");
                // Query the local storage if available. If not, query the network.
                mSecondTimezonesLocalDataSource.getSecondTimezones(new LoadSecondTimezonesCallback() {
                    @Override
                    public void onSecondTimezonesLoaded(List<SecondTimezone> secondTimezones) {
                        MFLogger.d(TAG, "getSecondTimezones mSecondTimezonesLocalDataSource onSecondTimezonesLoaded secondTimezones: " + secondTimezones.size());
                        // The cache is only filled from a successful local load. If local has no
                        // data, the remote path fills it instead.
                        refreshCache(secondTimezones);
                        if (callback != null) {
                            callback.onSecondTimezonesLoaded(secondTimezones);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        MFLogger.d(TAG, "getSecondTimezones mSecondTimezonesLocalDataSource onDataNotAvailable");
                        getSecondTimezonesFromRemoteDataSource(callback);
                    }
                });
            }
        }
    }

    @Override
    public void setSecondTimezone(final SecondTimezone secondTimezone, final InsertSecondTimezoneCallback callback) {
        // The local write happens before the remote call, so local storage reflects the change
        // even if the network fails.
        mSecondTimezonesLocalDataSource.setSecondTimezone(secondTimezone, null);
        // When the cache was never loaded, it starts empty and only gains this entry once the
        // remote call answers.
        if (mCachedSecondTimezones == null) {
            mCachedSecondTimezones = new ArrayList<>();
            mCacheIsDirty = true;
        } else {
            for (SecondTimezone timezone : mCachedSecondTimezones) {
                // Compares by reference, so a different object with the same uri is also
                // deactivated here. setCachedSecondTimezone later replaces that entry.
                if (timezone != secondTimezone) {
                    timezone.setActive(false);
                }
            }
        }
        // Pinned before the remote call, so a failure leaves the pin in place for
        // executePendingRequest to retry.
        final PinObject pinObject = pinSecondTimezone(secondTimezone);
        mSecondTimezoneRemoteDataSource.setSecondTimezone(secondTimezone, new InsertSecondTimezoneCallback() {
            @Override
            public void onInsertSecondTimezoneSuccess(SecondTimezone result) {
                // The server result overwrites the local copy, which may add fields such as the
                // objectId.
                mSecondTimezonesLocalDataSource.setSecondTimezone(result, null);
                setCachedSecondTimezone(result);
                mPinProvider.removePinObject(pinObject);
                if (callback != null) {
                    callback.onInsertSecondTimezoneSuccess(result);
                }
            }

            @Override
            public void onInsertSecondTimezoneError() {
                // On error the pin is kept and the caller still receives a success with the
                // locally saved value.
                setCachedSecondTimezone(secondTimezone);
                if (callback != null) {
                    callback.onInsertSecondTimezoneSuccess(secondTimezone);
                }
            }
        });
    }

    @Override
    public void deleteSecondTimezone(final SecondTimezone secondTimezone, final DeleteSecondTimezoneCallback callback) {
        mSecondTimezonesLocalDataSource.deleteSecondTimezone(secondTimezone, null);
        // The cache is only touched when it exists.
        // Only the first entry with a matching uri is removed.
        if (mCachedSecondTimezones != null) {
            for (SecondTimezone SecondTimezone : mCachedSecondTimezones) {
                if (TextUtils.equals(SecondTimezone.getUri(), secondTimezone.getUri())) {
                    mCachedSecondTimezones.remove(SecondTimezone);
                    break;
                }
            }
        }
        // A remote delete is needed only when the entry has an objectId. With a null callback it
        // is attempted regardless, and that path also pins the delete.
        if (!TextUtils.isEmpty(secondTimezone.getObjectId()) || callback == null) {
            final PinObject pinObject = pinSecondTimezone(secondTimezone);
            mSecondTimezoneRemoteDataSource.deleteSecondTimezone(secondTimezone, new DeleteSecondTimezoneCallback() {
                @Override
                public void onDeleteSecondTimezoneSuccess() {
                    mPinProvider.removePinObject(pinObject);
                    if (callback != null) {
                        callback.onDeleteSecondTimezoneSuccess();
                    }
                }

                @Override
                public void onDeleteSecondTimezoneError() {
                    // The pin stays for a later retry, but the caller is still told the delete
                    // succeeded.
                    if (callback != null) {
                        callback.onDeleteSecondTimezoneSuccess();
                    }
                }
            });
        } else {
            callback.onDeleteSecondTimezoneSuccess();
        }
    }

    /**
     * Replays every pin stored under TAG. The current local row decides the action: if the row is
     * missing the entry is deleted remotely, otherwise it is re-sent. Pins are removed only on
     * remote success.
     */
    public void executePendingRequest() {
        List<PinObject> listPinning = mPinProvider.getPinObjects(TAG);
        GsonConverter gson = new GsonConverter();
        for (final PinObject pinObject : listPinning) {
            final SecondTimezone secondTimezone = gson.fromJson(pinObject.getJsonData(), SecondTimezone.class);
            final SecondTimezone localSecondTimezone = mSecondTimezonesLocalDataSource.getSecondTimeZoneById(secondTimezone.getUri());
            // Restores an objectId the pinned copy lacked, taken from the local row.
            if (TextUtils.isEmpty(secondTimezone.getObjectId()) && localSecondTimezone != null) {
                secondTimezone.setObjectId(localSecondTimezone.getObjectId());
            }
            if (localSecondTimezone == null) {
                if (!TextUtils.isEmpty(secondTimezone.getObjectId())) {
                    mSecondTimezoneRemoteDataSource.deleteSecondTimezone(secondTimezone, new DeleteSecondTimezoneCallback() {
                        @Override
                        public void onDeleteSecondTimezoneSuccess() {
                            mPinProvider.removePinObject(pinObject);
                        }

                        @Override
                        public void onDeleteSecondTimezoneError() {
                        }
                    });
                } else {
                    // An entry that was never on the server and is no longer local needs no remote
                    // call, so the pin is just dropped.
                    mPinProvider.removePinObject(pinObject);
                }
            } else {
                // Sends the current local state rather than the pinned snapshot, so later local
                // edits are included.
                mSecondTimezoneRemoteDataSource.setSecondTimezone(localSecondTimezone, new InsertSecondTimezoneCallback() {
                    @Override
                    public void onInsertSecondTimezoneSuccess(SecondTimezone result) {
                        mSecondTimezonesLocalDataSource.setSecondTimezone(result, null);
                        mPinProvider.removePinObject(pinObject);
                    }

                    @Override
                    public void onInsertSecondTimezoneError() {
                    }
                });
            }
        }
    }

    /**
     * Replaces the cache contents in place and marks it clean.
     */
    private void refreshCache(List<SecondTimezone> secondTimezones) {
        MFLogger.d(TAG, "getSecondTimezones refreshCache secondTimezones: " + secondTimezones.size());
        if (mCachedSecondTimezones == null) {
            mCachedSecondTimezones = new ArrayList<>();
        } else {
            mCachedSecondTimezones.clear();
        }
        mCachedSecondTimezones.addAll(secondTimezones);
        mCacheIsDirty = false;
    }

    /**
     * Forces the next getSecondTimezones to go to the remote source.
     */
    public void refreshSecondTimezones() {
        mCacheIsDirty = true;
    }

    /**
     * Merges remote entries into local storage, then reloads the cache from local so it reflects
     * the merged result.
     */
    private void getSecondTimezonesFromRemoteDataSource(final LoadSecondTimezonesCallback callback) {
        MFLogger.d(TAG, "getSecondTimezones getSecondTimezonesFromRemoteDataSource");
        // Load from server and persist newer entries locally.
        mSecondTimezoneRemoteDataSource.getSecondTimezones(new LoadSecondTimezonesCallback() {
            @Override
            public void onSecondTimezonesLoaded(List<SecondTimezone> secondTimezones) {
                MFLogger.d(TAG, "getSecondTimezones getSecondTimezonesFromRemoteDataSource onSecondTimezonesLoaded - secondTimezones: " + secondTimezones.size());
                for (SecondTimezone secondTimezone : secondTimezones) {
                    // Looks up by timezone id here, while other lookups use the uri.
                    SecondTimezone localSecondTimezone = mSecondTimezonesLocalDataSource.getSecondTimeZoneById(secondTimezone.getTimezoneId());
                    if (localSecondTimezone != null) {
                        Date updatedAt = DateHelper2.parseDate(secondTimezone.getUpdatedAt());
                        Date updatedAtLocal = DateHelper2.parseDate(localSecondTimezone.getUpdatedAt());
                        // Remote wins only when it is strictly newer. With equal timestamps the
                        // local copy is kept.
                        if (updatedAt.getTime() > updatedAtLocal.getTime()) {
                            mSecondTimezonesLocalDataSource.setSecondTimezone(secondTimezone, null);
                        }
                    } else {
                        mSecondTimezonesLocalDataSource.setSecondTimezone(secondTimezone, null);
                    }
                }
                mSecondTimezonesLocalDataSource.getSecondTimezones(new LoadSecondTimezonesCallback() {
                    @Override
                    public void onSecondTimezonesLoaded(List<SecondTimezone> secondTimezones) {
                        refreshCache(secondTimezones);
                        if (callback != null) {
                            callback.onSecondTimezonesLoaded(secondTimezones);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // An empty result still refreshes the cache, so later reads report "no
                        // data" without querying again.
                        refreshCache(new ArrayList<SecondTimezone>());
                        if (callback != null) {
                            callback.onDataNotAvailable();
                        }
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                MFLogger.d(TAG, "getSecondTimezones getSecondTimezonesFromRemoteDataSource onDataNotAvailable");
                // When the remote source fails, local data is used and the cache is left
                // unchanged.
                mSecondTimezonesLocalDataSource.getSecondTimezones(callback);
            }
        });
    }

    /**
     * Replaces the entry with the same uri at its position, or inserts the value at the front if
     * no entry matches. Requires a non-null cache.
     */
    private void setCachedSecondTimezone(SecondTimezone secondTimezone) {
        for (SecondTimezone SecondTimezone : mCachedSecondTimezones) {
            if (TextUtils.equals(SecondTimezone.getUri(), secondTimezone.getUri())) {
                mCachedSecondTimezones.set(mCachedSecondTimezones.indexOf(SecondTimezone), secondTimezone);
                return;
            }
        }
        mCachedSecondTimezones.add(0, secondTimezone);
    }

    /**
     * Keeps at most one pin per uri: any older pin for this uri is removed before the new one is
     * added, so a replay never sends stale duplicates.
     */
    private PinObject pinSecondTimezone(SecondTimezone secondTimezone) {
        List<PinObject> listPinning = mPinProvider.getPinObjects(TAG);
        GsonConverter gson = new GsonConverter();
        for (PinObject pin : listPinning) {
            SecondTimezone pinned = gson.fromJson(pin.getJsonData(), SecondTimezone.class);
            if (pinned.getUri().equals(secondTimezone.getUri())) {
                mPinProvider.removePinObject(pin);
                break;
            }
        }
        PinObject pinObject = new PinObject(TAG, secondTimezone);
        mPinProvider.addPinObject(pinObject);
        return pinObject;
    }
}
