/*
 * Mixes synchronous local queries (active id, default set, set by id, all sets and featured sets)
 * with callback-based writes and downloads. Each download has its own callback shape: the default
 * set arrives as one FavoriteMappingSet, the featured sets as the raw server response, and
 * unsupported actions with separate success and fail calls. createMappings builds button mappings
 * for a device from a pusher and a feature link, without a callback.
 */
package com.portfolio.platform.data.source;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.model.link.UnsupportedAction;
import com.portfolio.platform.response.link.favorite.MFGetFeaturedFavoriteMappingSetResponse;

import java.util.List;

/**
 * Where a device's favorite mapping sets (the active, default and featured ones) are read from and
 * saved to (local store or the API).
 */
public interface MappingSetDataSource {

    interface GetActiveMappingSetCallback {
        void onDone(FavoriteMappingSet mappingSet);
    }

    interface SetActiveMappingSetCallback {
        void onSetDone(boolean success);
    }

    interface AddOrUpdateMappingSetCallback {
        void onSuccess(FavoriteMappingSet mappingSet);

        void onFail();
    }

    interface DeleteMappingSetCallback {
        void onSuccess();

        void onFail();
    }

    /** The default set the server has for the device, or null. */
    interface GetAllMappingSetCallback {
        /**
         * Hands back a list with an int status rather than separate success and fail calls.
         */
        void onResult(List<FavoriteMappingSet> mappingSets, int status);
    }

    interface GetOneMappingSetCallback {
        void onFail();
    }

    interface DownloadDefaultMappingSetCallback {
        void onResult(FavoriteMappingSet mappingSet);
    }

    interface DownloadFeatureMappingSetCallback {
        void onResult(MFGetFeaturedFavoriteMappingSetResponse response);
    }

    interface DownloadUnsupportedActionCallback {
        void onSuccess(UnsupportedAction unsupportedAction);

        void onFail();
    }

    void getActiveMappingSet(String deviceId, GetActiveMappingSetCallback callback);

    /**
     * Returns the id alone and synchronously, unlike getActiveMappingSet, which delivers the whole
     * set through a callback.
     */
    String getActiveMappingSetId(String deviceId);

    /**
     * The result is a bare success flag in onSetDone.
     */
    void setActiveMappingSet(FavoriteMappingSet mappingSet, SetActiveMappingSetCallback callback);

    void addOrUpdateMappingSet(FavoriteMappingSet mappingSet, AddOrUpdateMappingSetCallback callback);

    void deleteMappingSet(FavoriteMappingSet mappingSet, DeleteMappingSetCallback callback);

    void updateMappingSetById(FavoriteMappingSet mappingSet);

    /**
     * Bulk insert for one device that reports success through its return value rather than through
     * a callback.
     */
    boolean insertListMappingSets(List<FavoriteMappingSet> mappingSets, String deviceId);

    FavoriteMappingSet getDefaultMappingSet(String deviceId);

    FavoriteMappingSet getLocalMappingSetById(String mappingSetId);

    List<FavoriteMappingSet> getAllLocalMappingSet(String deviceId);

    List<FavoriteMappingSet> getLocalFeatureMappingSet(String deviceId);

    List<Mapping> createMappings(String deviceId, PusherConfiguration.Pusher pusher, FeatureLink featureLink);

    /** With activeNow the downloaded set becomes the device's active one. */
    void downloadDefaultMappingSet(String deviceId, DownloadDefaultMappingSetCallback callback, boolean activeNow);

    /**
     * The featured sets come back as the raw server response, not as FavoriteMappingSet objects.
     */
    void downloadFeatureMappingSet(String deviceId, DownloadFeatureMappingSetCallback callback);

    void downloadUnsupportedAction(String deviceId, DownloadUnsupportedActionCallback callback);
}
