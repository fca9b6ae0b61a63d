package com.portfolio.platform.data.source;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.solrerio.AppDataProvider;
import com.solrerio.DateHelper2;
import com.solrerio.DeviceProvider;
import com.solrerio.FailedRequestStore;
import com.solrerio.GsonConverter;
import com.solrerio.Preconditions3;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.model.link.UnsupportedAction;
import com.portfolio.platform.response.link.favorite.MFGetFeaturedFavoriteMappingSetResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Combines a local and a remote mapping-set source. Reads come only from the local source.
 * USER_SAVED writes go to the server first, and failed uploads or deletes are queued in
 * mPinProvider and replayed by executePendingRequest.
 */
public class MappingSetRepository implements MappingSetDataSource {
    public static final String TAG = "MappingSetRepository";
    public final MappingSetDataSource mFavoriteMappingSetLocalDataSource;
    public final MappingSetDataSource mFavoriteMappingSetRemoteDataSource;
    public final MappingsRepository mMappingsRepository;
    public final FailedRequestStore mPinProvider;

    public enum MappingSetPinType {
        DELETE_MAPPING_SET,
        UPLOAD_MAPPING_SET
    }

    /**
     * All four collaborators are required; a null one fails here, not on first use.
     */
    public MappingSetRepository(@Remote MappingSetDataSource mappingRemoteSetDataSource, @Local MappingSetDataSource mappingLocalSetDataSource, MappingsRepository mappingsRepository, FailedRequestStore pinProvider) {
        Preconditions3.checkNotNull(mappingRemoteSetDataSource, "mappingRemoteSetDataSource cannot be null!");
        this.mFavoriteMappingSetRemoteDataSource = mappingRemoteSetDataSource;
        Preconditions3.checkNotNull(mappingLocalSetDataSource, "mappingLocalSetDataSource cannot be null!");
        this.mFavoriteMappingSetLocalDataSource = mappingLocalSetDataSource;
        Preconditions3.checkNotNull(mappingsRepository, "mappingsRepository cannot be null!");
        this.mMappingsRepository = mappingsRepository;
        Preconditions3.checkNotNull(pinProvider);
        this.mPinProvider = pinProvider;
    }

    /**
     * Local only; a null callback is allowed and the result is then dropped.
     */
    @Override
    public void getActiveMappingSet(String deviceSerial, GetActiveMappingSetCallback callback) {
        this.mFavoriteMappingSetLocalDataSource.getActiveMappingSet(deviceSerial, new GetActiveMappingSetCallback() {
            @Override
            public void onDone(FavoriteMappingSet favoriteMappingSet) {
                if (callback != null) {
                    callback.onDone(favoriteMappingSet);
                }
            }
        });
    }

    @Override
    public String getActiveMappingSetId(String deviceSerial) {
        return this.mFavoriteMappingSetLocalDataSource.getActiveMappingSetId(deviceSerial);
    }

    @Override
    public List<FavoriteMappingSet> getLocalFeatureMappingSet(String deviceFamily) {
        return this.mFavoriteMappingSetLocalDataSource.getLocalFeatureMappingSet(deviceFamily);
    }

    @Override
    public FavoriteMappingSet getLocalMappingSetById(String id) {
        return this.mFavoriteMappingSetLocalDataSource.getLocalMappingSetById(id);
    }

    @Override
    public List<FavoriteMappingSet> getAllLocalMappingSet(String deviceFamily) {
        return this.mFavoriteMappingSetLocalDataSource.getAllLocalMappingSet(deviceFamily);
    }

    @Override
    public FavoriteMappingSet getDefaultMappingSet(String deviceFamily) {
        return this.mFavoriteMappingSetLocalDataSource.getDefaultMappingSet(deviceFamily);
    }

    @Override
    public void setActiveMappingSet(FavoriteMappingSet favoriteMappingSet, final SetActiveMappingSetCallback callback) {
        MFLogger.d(TAG, "Inside .setActiveMappingSet set active mapping set with type=" + favoriteMappingSet.getType() + ", objectId=" + favoriteMappingSet.getObjectId());
        // Only USER_SAVED sets go to the server. The local write runs on both success and failure,
        // so the set is activated locally even offline, and a failure is not queued for retry.
        if (favoriteMappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_SAVED) {
            favoriteMappingSet.setUpdateAt(System.currentTimeMillis());
            final FavoriteMappingSet localMappingSet = favoriteMappingSet;
            this.mFavoriteMappingSetRemoteDataSource.addOrUpdateMappingSet(favoriteMappingSet, new AddOrUpdateMappingSetCallback() {
                @Override
                public void onSuccess(FavoriteMappingSet mappingSetFromServer) {
                    // The server's id and time are taken only when it returned a non-empty
                    // objectId; otherwise the local values stand.
                    if (!(mappingSetFromServer == null || TextUtils.isEmpty(mappingSetFromServer.getObjectId()))) {
                        localMappingSet.setObjectId(mappingSetFromServer.getObjectId());
                        localMappingSet.setUpdateAt(mappingSetFromServer.getUpdateAt());
                    }
                    MappingSetRepository.this.mFavoriteMappingSetLocalDataSource.setActiveMappingSet(localMappingSet, null);
                }

                @Override
                public void onFail() {
                    MappingSetRepository.this.mFavoriteMappingSetLocalDataSource.setActiveMappingSet(localMappingSet, null);
                }
            });
        } else {
            if (favoriteMappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
                favoriteMappingSet.setUpdateAt(System.currentTimeMillis());
            }
            this.mFavoriteMappingSetLocalDataSource.setActiveMappingSet(favoriteMappingSet, null);
        }
        // Every mapping is stamped with the current time before it is pushed, whatever the set's
        // type.
        for (Mapping mapping : favoriteMappingSet.getMappingList()) {
            mapping.setUpdatedAt(DateHelper2.formatDate(Calendar.getInstance().getTime()));
        }
        // An empty mapping list skips the push, and the callback is then never called.
        if (!favoriteMappingSet.getMappingList().isEmpty()) {
            // The device id of the first mapping is used for the whole list, so all mappings are
            // taken to belong to one device.
            this.mMappingsRepository.setMappings(favoriteMappingSet.getMappingList().get(0).getDeviceId(), favoriteMappingSet.getMappingList(), new MappingsDataSource.SetMappingsCallback() {
                @Override
                public void onSetMappingsSuccess(List<Mapping> mappingList, List<Mapping> otherMappingList) {
                    if (callback != null) {
                        callback.onSetDone(true);
                    }
                }

                @Override
                public void onSetMappingsError(int errorCode) {
                    if (callback != null) {
                        callback.onSetDone(false);
                    }
                }
            });
        }
    }

    /**
     * Does nothing here; updates by id go straight to the local source in executePendingRequest.
     */
    @Override
    public void updateMappingSetById(FavoriteMappingSet favoriteMappingSet) {
    }

    @Override
    public boolean insertListMappingSets(List<FavoriteMappingSet> listFavorite, String deviceFamily) {
        return this.mFavoriteMappingSetLocalDataSource.insertListMappingSets(listFavorite, deviceFamily);
    }

    @Override
    public List<Mapping> createMappings(String deviceType, PusherConfiguration.Pusher pusher, FeatureLink featureLink) {
        return this.mFavoriteMappingSetLocalDataSource.createMappings(deviceType, pusher, featureLink);
    }

    @Override
    public void downloadFeatureMappingSet(final String deviceSerial, final DownloadFeatureMappingSetCallback callback) {
        this.mFavoriteMappingSetRemoteDataSource.downloadFeatureMappingSet(deviceSerial, new DownloadFeatureMappingSetCallback() {
            @Override
            public void onResult(MFGetFeaturedFavoriteMappingSetResponse responseFromServer) {
                if (responseFromServer == null) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return;
                }
                final List<FavoriteMappingSet> featuredMapping = responseFromServer.getListFeaturedFavoriteMappingSet();
                if (featuredMapping == null || featuredMapping.isEmpty()) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return;
                }
                final DeviceProvider deviceProvider = AppDataProvider.getInstance().getDeviceProvider();
                final MFGetFeaturedFavoriteMappingSetResponse mFGetFeaturedFavoriteMappingSetResponse = responseFromServer;
                final String serial = deviceSerial;
                final DownloadFeatureMappingSetCallback downloadFeatureMappingSetCallback = callback;
                MappingSetRepository.this.getActiveMappingSet(deviceSerial, new GetActiveMappingSetCallback() {
                    @Override
                    public void onDone(FavoriteMappingSet mappingSet) {
                        List<FavoriteMappingSet> localFeatureList = deviceProvider.getFeatureMappingSets(DeviceHelper.getDeviceFamily(deviceSerial));
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Download feature mapping set done, localFeatureChecksum=");
                        stringBuilder.append(localFeatureList != null && !localFeatureList.isEmpty() ? localFeatureList.get(0).getChecksum() : " local feature mapping set is null");
                        stringBuilder.append(", serverChecksum=");
                        stringBuilder.append(mFGetFeaturedFavoriteMappingSetResponse.getChecksum());
                        MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                        // The server list replaces the local one unless the first local feature
                        // set carries a non-empty checksum equal, ignoring case, to the server's.
                        // An empty local checksum always forces a replace.
                        if (localFeatureList == null || localFeatureList.isEmpty() || TextUtils.isEmpty(localFeatureList.get(0).getChecksum()) || !localFeatureList.get(0).getChecksum().equalsIgnoreCase(mFGetFeaturedFavoriteMappingSetResponse.getChecksum())) {
                            List<Mapping> mappingList = new ArrayList();
                            // Only an active set of type FEATURE is carried across; any other
                            // active type leaves the list empty and the new sets are saved
                            // inactive.
                            if (!(mappingSet == null || mappingSet.getType() != FavoriteMappingSet.MappingSetType.FEATURE)) {
                                mappingList = mappingSet.getMappingList();
                            }
                            // All local feature sets for the family are deleted before the new
                            // ones are saved, so the active feature set's mappings live only in
                            // mappingList from here on.
                            deviceProvider.deleteFeatureMappingSets(DeviceHelper.getDeviceFamily(serial));
                            boolean isActiveMatched = false;
                            for (FavoriteMappingSet set : featuredMapping) {
                                StringBuilder setLog = new StringBuilder();
                                setLog.append("Done download feature mapping set from server,new feature mapping set=");
                                setLog.append(set.getName());
                                setLog.append(", mappingList=");
                                setLog.append(set.getMappingList().toString());
                                MFLogger.d(MappingSetRepository.TAG, setLog.toString());
                                // This check runs once per downloaded set; the USER_NOT_SAVED copy
                                // is saved at most once, after the loop.
                                if (mappingList == null || mappingList.isEmpty()) {
                                    MFLogger.d(MappingSetRepository.TAG, "Active mapping is not feature");
                                } else {
                                    MFLogger.d(MappingSetRepository.TAG, "Active mapping is feature");
                                    // If the active mappings match this downloaded set, that set
                                    // becomes the active one. If none matches, the active mappings
                                    // are kept as a new USER_NOT_SAVED set after the loop so the
                                    // user's live configuration is not lost.
                                    if (MappingSetRepository.this.isSameMapping(mappingList, set.getMappingList())) {
                                        MFLogger.d(MappingSetRepository.TAG, "Comparing downloaded feature mapping list with active mapping list, isSameMapping=true");
                                        set.setActive(true);
                                        isActiveMatched = true;
                                    } else {
                                        MFLogger.d(MappingSetRepository.TAG, "Comparing downloaded feature mapping list with active mapping list, isSameMapping=false");
                                    }
                                }
                                set.setChecksum(mFGetFeaturedFavoriteMappingSetResponse.getChecksum());
                                set.setUpdateAt(mFGetFeaturedFavoriteMappingSetResponse.getUpdatedTime());
                                set.setCreateAt(mFGetFeaturedFavoriteMappingSetResponse.getCreatedTime());
                                // Each saved set gets a fresh local id; ids from the server are
                                // not kept.
                                set.setId(UUID.randomUUID().toString());
                                deviceProvider.addOrUpdateMappingSet(set);
                            }
                            if (mappingList != null && !mappingList.isEmpty() && !isActiveMatched) {
                                FavoriteMappingSet localActiveFavorite = new FavoriteMappingSet();
                                localActiveFavorite.setMappingList(mappingList);
                                localActiveFavorite.setId(UUID.randomUUID().toString());
                                localActiveFavorite.setDeviceFamily(DeviceHelper.getDeviceFamily(serial));
                                localActiveFavorite.setActive(true);
                                localActiveFavorite.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                                deviceProvider.addOrUpdateMappingSet(localActiveFavorite);
                            }
                            MFLogger.d(MappingSetRepository.TAG, "downloadFeatureMappingSet() - send broadcast download feature completed");
                            Intent feedIntent = new Intent();
                            // Sent only when the local sets were actually replaced; a skipped
                            // merge reports null and sends nothing.
                            feedIntent.setAction("action.load.favorite.completed");
                            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(feedIntent);
                            if (downloadFeatureMappingSetCallback != null) {
                                downloadFeatureMappingSetCallback.onResult(mFGetFeaturedFavoriteMappingSetResponse);
                                return;
                            }
                            return;
                        }
                        MFLogger.d(MappingSetRepository.TAG, "Local feature mapping set is latest, skip merge");
                        if (downloadFeatureMappingSetCallback != null) {
                            downloadFeatureMappingSetCallback.onResult(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void addOrUpdateMappingSet(final FavoriteMappingSet mappingSet, final AddOrUpdateMappingSetCallback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Inside .addOrUpdateMappingSet mappingSetType=");
        stringBuilder.append(mappingSet.getType());
        MFLogger.d(TAG, stringBuilder.toString());
        // USER_SAVED sets are uploaded first. The other types are only stored locally;
        // USER_NOT_SAVED also gets a fresh update time.
        if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_SAVED) {
            mappingSet.setUpdateAt(System.currentTimeMillis());
            final FavoriteMappingSet favoriteMappingSet = mappingSet;
            this.mFavoriteMappingSetRemoteDataSource.addOrUpdateMappingSet(mappingSet, new AddOrUpdateMappingSetCallback() {
                @Override
                public void onSuccess(FavoriteMappingSet mappingSetFromServer) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("AddOrUpdate mapping set name=");
                    stringBuilder.append(favoriteMappingSet.getName());
                    stringBuilder.append(" success");
                    MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                    // Unlike setActiveMappingSet, the server reply is not checked for null or an
                    // empty objectId here.
                    favoriteMappingSet.setObjectId(mappingSetFromServer.getObjectId());
                    favoriteMappingSet.setUpdateAt(mappingSetFromServer.getUpdateAt());
                    MappingSetRepository.this.mFavoriteMappingSetLocalDataSource.addOrUpdateMappingSet(favoriteMappingSet, new AddOrUpdateMappingSetCallback() {
                        @Override
                        public void onSuccess(FavoriteMappingSet mappingSetFromServer) {
                            // The callback's result is read with get(0), so a set with no mappings
                            // throws here.
                            MappingSetRepository.this.updateMappings(mappingSetFromServer.getMappingList().get(0).getDeviceId(), mappingSetFromServer, callback);
                        }

                        @Override
                        public void onFail() {
                            // Unlike updateMappings, these paths call callback without a null
                            // check.
                            callback.onFail();
                        }
                    });
                }

                @Override
                public void onFail() {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("AddOrUpdate mapping set name=");
                    stringBuilder.append(mappingSet.getName());
                    stringBuilder.append(" FAILED!!!");
                    MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                    // On upload failure the set is still saved locally and its mappings pushed,
                    // and a retry is queued below, so the caller may see onSuccess even though the
                    // server never got it.
                    MappingSetRepository.this.mFavoriteMappingSetLocalDataSource.addOrUpdateMappingSet(mappingSet, new AddOrUpdateMappingSetCallback() {
                        @Override
                        public void onSuccess(FavoriteMappingSet mappingSetFromServer) {
                            MFLogger.d(MappingSetRepository.TAG, "addOrUpdateMappingSet onFail FavoriteMappingSetLocalDataSource onSuccess");
                            MappingSetRepository.this.updateMappings(mappingSetFromServer.getMappingList().get(0).getDeviceId(), mappingSetFromServer, callback);
                        }

                        @Override
                        public void onFail() {
                            MFLogger.d(MappingSetRepository.TAG, "addOrUpdateMappingSet onFail FavoriteMappingSetLocalDataSource onFail");
                            callback.onFail();
                        }
                    });
                    // This runs right after the local save is requested, without waiting for its
                    // result.
                    MappingSetRepository.this.pinMappingSet(mappingSet, MappingSetPinType.UPLOAD_MAPPING_SET);
                }
            });
        } else {
            if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
                mappingSet.setUpdateAt(System.currentTimeMillis());
            }
            this.mFavoriteMappingSetLocalDataSource.addOrUpdateMappingSet(mappingSet, new AddOrUpdateMappingSetCallback() {
                @Override
                public void onSuccess(FavoriteMappingSet mappingSetFromServer) {
                    MappingSetRepository.this.updateMappings(mappingSetFromServer.getMappingList().get(0).getDeviceId(), mappingSetFromServer, callback);
                }

                @Override
                public void onFail() {
                    callback.onFail();
                }
            });
        }
    }

    /**
     * Pushes the set's mappings to the device and reports the set itself, not the device's reply,
     * as the result.
     */
    private void updateMappings(String deviceId, final FavoriteMappingSet mappingSet, final AddOrUpdateMappingSetCallback callback) {
        this.mMappingsRepository.setMappings(deviceId, mappingSet.getMappingList(), new MappingsDataSource.SetMappingsCallback() {
            @Override
            public void onSetMappingsSuccess(List<Mapping> mappings, List<Mapping> failedMappings) {
                if (callback != null) {
                    callback.onSuccess(mappingSet);
                }
            }

            @Override
            public void onSetMappingsError(int errorCode) {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    @Override
    public void downloadDefaultMappingSet(final String deviceSerial, final DownloadDefaultMappingSetCallback callBack, boolean isPair) {
        this.mFavoriteMappingSetRemoteDataSource.downloadDefaultMappingSet(deviceSerial, new DownloadDefaultMappingSetCallback() {
            @Override
            public void onResult(FavoriteMappingSet serverDefaultMappingSet) {
                // A null default from the server reports null and leaves local data as it is.
                if (serverDefaultMappingSet != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Download default mapping set from server success, mappingSetName=");
                    stringBuilder.append(serverDefaultMappingSet.getName());
                    stringBuilder.append(" with mappingList=");
                    stringBuilder.append(serverDefaultMappingSet.getMappingList().toString());
                    MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                    final DeviceProvider deviceProvider = AppDataProvider.getInstance().getDeviceProvider();
                    MappingSetRepository.this.getActiveMappingSet(deviceSerial, new GetActiveMappingSetCallback() {
                        @Override
                        public void onDone(FavoriteMappingSet mappingSet) {
                            FavoriteMappingSet localDefault = deviceProvider.getDefaultMappingSetByDeviceFamily(DeviceHelper.getDeviceFamily(deviceSerial));
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("Download default done, localDefaultChecksum=");
                            stringBuilder.append(localDefault != null ? localDefault.getChecksum() : " localDefault is null");
                            stringBuilder.append(", serverChecksum=");
                            stringBuilder.append(serverDefaultMappingSet.getChecksum());
                            MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                            // Same checksum rule as the feature download: a missing local default
                            // or an empty or different checksum forces a replace.
                            if (localDefault == null || TextUtils.isEmpty(localDefault.getChecksum()) || !localDefault.getChecksum().equalsIgnoreCase(serverDefaultMappingSet.getChecksum())) {
                                List<Mapping> activeMappingList = new ArrayList();
                                // Only an active set of type DEFAULT is carried over to the new
                                // default.
                                if (!(mappingSet == null || mappingSet.getType() != FavoriteMappingSet.MappingSetType.DEFAULT)) {
                                    activeMappingList = mappingSet.getMappingList();
                                }
                                deviceProvider.deleteDefaultMappingSet(DeviceHelper.getDeviceFamily(deviceSerial));
                                if (activeMappingList != null && !activeMappingList.isEmpty()) {
                                    MFLogger.d(MappingSetRepository.TAG, "Current active is default, update it mapping set=" + serverDefaultMappingSet.getName() + " as active");
                                    if (MappingSetRepository.this.isSameMapping(activeMappingList, serverDefaultMappingSet.getMappingList())) {
                                        MFLogger.d(MappingSetRepository.TAG, "Comparing downloaded default mapping list with active mapping list, isSameMapping=true");
                                        serverDefaultMappingSet.setActive(true);
                                    } else {
                                        MFLogger.d(MappingSetRepository.TAG, "Comparing downloaded default mapping list with active mapping list, isSameMapping=false");
                                        FavoriteMappingSet localActiveFavorite = new FavoriteMappingSet();
                                        localActiveFavorite.setMappingList(activeMappingList);
                                        localActiveFavorite.setId(UUID.randomUUID().toString());
                                        localActiveFavorite.setDeviceFamily(DeviceHelper.getDeviceFamily(deviceSerial));
                                        localActiveFavorite.setActive(true);
                                        localActiveFavorite.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                                        deviceProvider.addOrUpdateMappingSet(localActiveFavorite);
                                    }
                                }
                                serverDefaultMappingSet.setId(UUID.randomUUID().toString());
                                deviceProvider.addOrUpdateMappingSet(serverDefaultMappingSet);
                                if (callBack != null) {
                                    callBack.onResult(serverDefaultMappingSet);
                                    return;
                                }
                                return;
                            }
                            MFLogger.d(MappingSetRepository.TAG, "Default local mapping set is latest, skip merge");
                            if (callBack != null) {
                                callBack.onResult(null);
                            }
                        }
                    });
                    // This logs right after the lookup is requested, so it can appear before the
                    // merge above has run.
                    StringBuilder defaultSetLog = new StringBuilder();
                    defaultSetLog.append("Done default feature mapping set from server, new default mapping set=");
                    defaultSetLog.append(serverDefaultMappingSet.getMappingList().toString());
                    MFLogger.d(MappingSetRepository.TAG, defaultSetLog.toString());
                    return;
                }
                if (callBack != null) {
                    callBack.onResult(null);
                }
            }
        }, isPair);
    }

    /**
     * Synchronized so two runs cannot read and unpin the same pins at once. The remote callbacks
     * may still run after this method returns.
     */
    public synchronized void executePendingRequest() {
        MFLogger.d(TAG, "executePendingRequest");
        List<PinObject> listDeletedPin = this.mPinProvider.getPinObjects(MappingSetPinType.DELETE_MAPPING_SET.name());
        final List<PinObject> listUploadedPins = this.mPinProvider.getPinObjects(MappingSetPinType.UPLOAD_MAPPING_SET.name());
        final GsonConverter gsonCV = new GsonConverter();
        if (!(listDeletedPin == null || listDeletedPin.isEmpty())) {
            // The pin is removed before the request runs; only onFail re-pins it, so a success or
            // a crash in between drops it for good.
            MFLogger.d(TAG, "Inside .executePendingRequest delete pending mapping set.");
            for (final PinObject deleteMappingsPinObject : listDeletedPin) {
                this.mPinProvider.removePinObject(deleteMappingsPinObject);
                final FavoriteMappingSet mappingSet = gsonCV.fromJson(deleteMappingsPinObject.getJsonData(), FavoriteMappingSet.class);
                if (mappingSet != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Inside .executePendingRequest Delete pending mapping set name=");
                    stringBuilder.append(mappingSet.getName());
                    MFLogger.d(TAG, stringBuilder.toString());
                    // A set with no objectId never reached the server, so there is nothing to
                    // delete remotely; its queued upload is dropped instead so the retry below
                    // cannot recreate it.
                    if (TextUtils.isEmpty(mappingSet.getObjectId())) {
                        StringBuilder unpinLog = new StringBuilder();
                        unpinLog.append("Inside .executePendingRequest Delete pending mapping set name=");
                        unpinLog.append(mappingSet.getName());
                        unpinLog.append(", object id empty just unpin it.");
                        MFLogger.d(TAG, unpinLog.toString());
                        for (PinObject pinObject : listUploadedPins) {
                            try {
                                FavoriteMappingSet favoriteMappingSet = new GsonConverter().fromJson(pinObject.getJsonData(), FavoriteMappingSet.class);
                                if (favoriteMappingSet != null && favoriteMappingSet.getId().equalsIgnoreCase(mappingSet.getId())) {
                                    this.mPinProvider.removePinObject(pinObject);
                                }
                            } catch (Exception e) {
                                StringBuilder errorLog = new StringBuilder();
                                errorLog.append("executePendingRequest - ex=");
                                errorLog.append(e.toString());
                                MFLogger.d(TAG, errorLog.toString());
                            }
                        }
                    } else {
                        this.mFavoriteMappingSetRemoteDataSource.deleteMappingSet(mappingSet, new DeleteMappingSetCallback() {
                            @Override
                            public void onSuccess() {
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("Inside .executePendingRequest delete pending mapping set name=");
                                stringBuilder.append(mappingSet.getName());
                                stringBuilder.append(" success");
                                MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                            }

                            @Override
                            public void onFail() {
                                MappingSetRepository.this.mPinProvider.addPinObject(deleteMappingsPinObject);
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("Inside .executePendingRequest delete pending mapping set name=");
                                stringBuilder.append(mappingSet.getName());
                                stringBuilder.append(" fail");
                                MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                            }
                        });
                    }
                }
            }
        }
        // Deletes run first so an upload that a delete in the same pass has just cancelled is
        // skipped. The loop still walks the list fetched at the start, so a pin already unpinned
        // above is sent anyway.
        if (!(listUploadedPins == null || listUploadedPins.isEmpty())) {
            MFLogger.d(TAG, "Inside .executePendingRequest Add/Update pending mapping set.");
            for (PinObject updateMappingSet : listUploadedPins) {
                // Same rule as deletes: unpinned up front, re-pinned only when the server call
                // fails.
                this.mPinProvider.removePinObject(updateMappingSet);
                final FavoriteMappingSet pinMappingSet = gsonCV.fromJson(updateMappingSet.getJsonData(), FavoriteMappingSet.class);
                if (pinMappingSet != null) {
                    StringBuilder uploadLog = new StringBuilder();
                    uploadLog.append("Inside .executePendingRequest Update/Add pending mapping set name=");
                    uploadLog.append(pinMappingSet.getName());
                    MFLogger.d(TAG, uploadLog.toString());
                    this.mFavoriteMappingSetRemoteDataSource.addOrUpdateMappingSet(pinMappingSet, new AddOrUpdateMappingSetCallback() {
                        @Override
                        public void onSuccess(FavoriteMappingSet mappingSetFromServer) {
                            // Only the objectId is copied back here; the server's update time is
                            // not, unlike the direct upload path.
                            pinMappingSet.setObjectId(mappingSetFromServer.getObjectId());
                            MappingSetRepository.this.mFavoriteMappingSetLocalDataSource.updateMappingSetById(pinMappingSet);
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("Inside .executePendingRequest Add/update pending mapping set name=");
                            stringBuilder.append(pinMappingSet.getName());
                            stringBuilder.append(" success");
                            MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                        }

                        @Override
                        public void onFail() {
                            MappingSetRepository.this.mPinProvider.addPinObject(updateMappingSet);
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("Inside .executePendingRequest Add/update pending mapping set name=");
                            stringBuilder.append(pinMappingSet.getName());
                            stringBuilder.append(" fail");
                            MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                        }
                    });
                }
            }
        }
    }

    // Replaces an existing pin of the same mapping set for this type, so the request is retried later.
    private PinObject pinMappingSet(FavoriteMappingSet mappingSet, MappingSetPinType pinType) {
        List<PinObject> pinObjects = this.mPinProvider.getPinObjects(pinType.name());
        GsonConverter gsonCV = new GsonConverter();
        for (PinObject existingPinObject : pinObjects) {
            // The old pin is parsed with no null or exception check, so a pin whose JSON cannot be
            // read stops the replacement.
            if (gsonCV.fromJson(existingPinObject.getJsonData(), FavoriteMappingSet.class).getId().equalsIgnoreCase(mappingSet.getId())) {
                this.mPinProvider.removePinObject(existingPinObject);
                // Only the first matching pin is removed; the ids are compared ignoring case.
                break;
            }
        }
        PinObject pinObject = new PinObject(pinType.name(), mappingSet);
        this.mPinProvider.addPinObject(pinObject);
        return pinObject;
    }

    /**
     * Compares the two lists as sets after filterMappings: same size and every item of A found in
     * B by equals. Duplicates are not counted, so [x, x, y] and [x, y, y] match. A null or empty
     * list after filtering is never the same as anything.
     */
    private boolean isSameMapping(List<Mapping> mappingListA, List<Mapping> mappingListB) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Inside .isSameMapping compare 2 mapping list mappingListA=");
        stringBuilder.append(mappingListA);
        stringBuilder.append(" , mappingListB=");
        stringBuilder.append(mappingListB);
        MFLogger.d(TAG, stringBuilder.toString());
        mappingListA = PortfolioApp.getInstance().filterMappings(mappingListA);
        mappingListB = PortfolioApp.getInstance().filterMappings(mappingListB);
        if (mappingListA == null || mappingListA.isEmpty() || mappingListB == null || mappingListB.isEmpty() || mappingListA.size() != mappingListB.size()) {
            return false;
        }
        for (Mapping mapping : mappingListA) {
            if (!isContainIn(mapping, mappingListB)) {
                return false;
            }
        }
        return true;
    }

    private boolean isContainIn(Mapping item, List<Mapping> listMapping) {
        for (Mapping mapping : listMapping) {
            if (mapping.equals(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deleteMappingSet(final FavoriteMappingSet mappingSet, final DeleteMappingSetCallback callback) {
        // With no objectId the set is local only: its queued uploads are cancelled and it is
        // deleted locally, and the caller always gets onSuccess.
        if (mappingSet == null || TextUtils.isEmpty(mappingSet.getObjectId())) {
            if (mappingSet != null) {
                // This reads the store from the app component, not the injected mPinProvider.
                FailedRequestStore pinProvider = AppDataProvider.getInstance().getPinDatabase();
                for (PinObject pinObject : pinProvider.getPinObjects(MappingSetPinType.UPLOAD_MAPPING_SET.name())) {
                    try {
                        FavoriteMappingSet favoriteMappingSet = new GsonConverter().fromJson(pinObject.getJsonData(), FavoriteMappingSet.class);
                        if (favoriteMappingSet != null && favoriteMappingSet.getId().equalsIgnoreCase(mappingSet.getId())) {
                            pinProvider.removePinObject(pinObject);
                        }
                    } catch (Exception e) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("deleteMappingSet - ex=");
                        stringBuilder.append(e.toString());
                        MFLogger.d(TAG, stringBuilder.toString());
                    }
                }
            }
            // Local delete results are ignored on every path.
            this.mFavoriteMappingSetLocalDataSource.deleteMappingSet(mappingSet, new DeleteMappingSetCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail() {
                }
            });
            if (callback != null) {
                callback.onSuccess();
                return;
            }
            return;
        }
        this.mFavoriteMappingSetRemoteDataSource.deleteMappingSet(mappingSet, new DeleteMappingSetCallback() {
            @Override
            public void onSuccess() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Delete mapping set name=");
                stringBuilder.append(mappingSet);
                stringBuilder.append(" on server success");
                MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                MappingSetRepository.this.mFavoriteMappingSetLocalDataSource.deleteMappingSet(mappingSet, new DeleteMappingSetCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                    }
                });
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Delete mapping set name=");
                stringBuilder.append(mappingSet);
                stringBuilder.append(" on server FAILED!!!");
                MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                // On server failure the set is still removed locally, a delete is queued for
                // retry, and the caller is told onFail.
                MappingSetRepository.this.mFavoriteMappingSetLocalDataSource.deleteMappingSet(mappingSet, new DeleteMappingSetCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                    }
                });
                MappingSetRepository.this.pinMappingSet(mappingSet, MappingSetPinType.DELETE_MAPPING_SET);
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    @Override
    public void downloadUnsupportedAction(final String deviceSerial, final DownloadUnsupportedActionCallback callback) {
        this.mFavoriteMappingSetRemoteDataSource.downloadUnsupportedAction(deviceSerial, new DownloadUnsupportedActionCallback() {
            @Override
            public void onSuccess(UnsupportedAction unsupportedAction) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("downloadUnsupportedAction - SUCCESS with deviceSerial=");
                stringBuilder.append(deviceSerial);
                MFLogger.d(MappingSetRepository.TAG, stringBuilder.toString());
                DeviceProvider deviceProvider = AppDataProvider.getInstance().getDeviceProvider();
                UnsupportedAction localUnsupportedAction = deviceProvider.getUnsupportedAction(deviceSerial);
                // The server copy is saved when there is no local copy or the checksums differ,
                // ignoring case. The server object is returned either way, even when the local one
                // is kept.
                if (localUnsupportedAction == null || !unsupportedAction.getChecksum().equalsIgnoreCase(localUnsupportedAction.getChecksum())) {
                    StringBuilder trustServerLog = new StringBuilder();
                    trustServerLog.append("downloadUnsupportedAction - trust server data with action=");
                    trustServerLog.append(unsupportedAction.getUnsupportedAction());
                    MFLogger.d(MappingSetRepository.TAG, trustServerLog.toString());
                    deviceProvider.addOrUpdateUnsupportedAction(unsupportedAction);
                } else {
                    MFLogger.d(MappingSetRepository.TAG, "downloadUnsupportedAction - trust local data");
                }
                if (callback != null) {
                    callback.onSuccess(unsupportedAction);
                }
            }

            @Override
            public void onFail() {
                MFLogger.d(MappingSetRepository.TAG, "downloadUnsupportedAction - FAILED!!!");
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }
}
