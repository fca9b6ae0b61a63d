package com.portfolio.platform.data.source.remote;

import com.solrerio.AddOrUpdateMappingSetRequest;
import com.solrerio.DeleteMappingSetRequest;
import com.solrerio.DefaultLinkFunctionsRequest;
import com.solrerio.DownloadFeatureMappingSetRequest;
import com.solrerio.DownloadUnsupportedActionRequest;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.response.link.favorite.MFGetDefaultFavoriteMappingSetResponse;
import com.portfolio.platform.response.link.favorite.MFGetFeaturedFavoriteMappingSetResponse;
import com.portfolio.platform.response.link.favorite.MFGetListSavedFavoriteMappingSetResponse;
import com.portfolio.platform.response.link.favorite.MFGetUnsupportedActionResponse;
import com.portfolio.platform.response.link.favorite.MFUpdateSavedFavoriteMappingSetResponse;

import java.util.List;

public class MappingSetRemoteDataSource implements MappingSetDataSource {
    @Override
    public void addOrUpdateMappingSet(FavoriteMappingSet savedFavoriteMappingSet, AddOrUpdateMappingSetCallback addOrUpdateMappingSetCallback) {
        // Results come back through the ADD_OR_UPDATE branch because the overload is chosen by the
        // callback's static type.
        AddOrUpdateMappingSetRequest request = new AddOrUpdateMappingSetRequest(PortfolioApp.getInstance(), PortfolioApp.getInstance().getActiveDeviceSerial(), savedFavoriteMappingSet);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new RemoteMappingSetCallback(addOrUpdateMappingSetCallback));
    }

    @Override
    public void downloadFeatureMappingSet(String deviceId, DownloadFeatureMappingSetCallback downloadFeatureMappingSetCallback) {
        DownloadFeatureMappingSetRequest request = new DownloadFeatureMappingSetRequest(PortfolioApp.getInstance(), deviceId);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new RemoteMappingSetCallback(downloadFeatureMappingSetCallback));
    }

    @Override
    public void getActiveMappingSet(String deviceId, GetActiveMappingSetCallback getActiveMappingSetCallback) {

    }

    @Override
    public void downloadDefaultMappingSet(String deviceId, DownloadDefaultMappingSetCallback downloadDefaultMappingSetCallback, boolean activeNow) {
        DefaultLinkFunctionsRequest request = new DefaultLinkFunctionsRequest(PortfolioApp.getInstance(), deviceId);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new RemoteMappingSetCallback(downloadDefaultMappingSetCallback));
    }

    @Override
    public void downloadUnsupportedAction(String deviceId, DownloadUnsupportedActionCallback downloadUnsupportedActionCallback) {
        DownloadUnsupportedActionRequest request = new DownloadUnsupportedActionRequest(PortfolioApp.getInstance(), deviceId);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new RemoteMappingSetCallback(downloadUnsupportedActionCallback));
    }

    @Override
    public void deleteMappingSet(FavoriteMappingSet mappingSet, DeleteMappingSetCallback deleteMappingSetCallback) {
        // mappingSet must be non-null, because its object id is read before the request is built.
        DeleteMappingSetRequest request = new DeleteMappingSetRequest(PortfolioApp.getInstance(), mappingSet.getObjectId());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new RemoteMappingSetCallback(deleteMappingSetCallback));
    }

    @Override
    public void setActiveMappingSet(FavoriteMappingSet mappingSet, SetActiveMappingSetCallback setActiveMappingSetCallback) {

    }

    @Override
    public boolean insertListMappingSets(List<FavoriteMappingSet> mappingSets, String deviceId) {
        return false;
    }

    @Override
    public FavoriteMappingSet getLocalMappingSetById(String mappingSetId) {
        return null;
    }

    @Override
    public String getActiveMappingSetId(String deviceId) {
        return null;
    }

    @Override
    public FavoriteMappingSet getDefaultMappingSet(String deviceId) {
        return null;
    }

    @Override
    public List<FavoriteMappingSet> getLocalFeatureMappingSet(String deviceId) {
        return null;
    }

    @Override
    public List<FavoriteMappingSet> getAllLocalMappingSet(String deviceId) {
        return null;
    }

    @Override
    public void updateMappingSetById(FavoriteMappingSet favoriteMappingSet) {

    }

    @Override
    public List<Mapping> createMappings(String deviceId, PusherConfiguration.Pusher pusher, FeatureLink link) {
        return null;
    }

    /**
     * DELETE_ALL and INSERT_MAPPING are not selected by any constructor here, so they reach only
     * the default branches and are ignored.
     */
    public enum RemoteMappingSetRequest {
        GET_DEFAULT, GET_FEATURE, DELETE_ALL, INSERT_MAPPING, GET_ALL_MAPPING_SET, ADD_OR_UPDATE_MAPPING_SET, GET_ONE_MAPPING_SET, DELETE_ONE_MAPPING_SET, GET_UNSUPPORTED_ACTION
    }

    /**
     * Adapts one network call to the one data-source callback given at construction. The
     * constructor overload picks the request kind, and only the matching callback field is set, so
     * the dispatch in onSuccess and onFail reads exactly one field.
     */
    public static class RemoteMappingSetCallback implements MFNetwork.MFServerResultCallback {
        public RemoteMappingSetRequest request;
        public DownloadDefaultMappingSetCallback downloadDefaultMappingSetCallback;
        public DownloadFeatureMappingSetCallback downloadFeatureMappingSetCallback;
        public DownloadUnsupportedActionCallback downloadUnsupportedActionCallback;
        public GetAllMappingSetCallback getAllMappingSetCallback;
        public GetOneMappingSetCallback getOneMappingSetCallback;
        public DeleteMappingSetCallback deleteMappingSetCallback;
        public AddOrUpdateMappingSetCallback addOrUpdateMappingSetCallback;

        public RemoteMappingSetCallback(DownloadDefaultMappingSetCallback callback) {
            this(RemoteMappingSetRequest.GET_DEFAULT);
            this.downloadDefaultMappingSetCallback = callback;
        }

        public RemoteMappingSetCallback(DownloadFeatureMappingSetCallback callback) {
            this(RemoteMappingSetRequest.GET_FEATURE);
            this.downloadFeatureMappingSetCallback = callback;
        }

        public RemoteMappingSetCallback(DownloadUnsupportedActionCallback callback) {
            this(RemoteMappingSetRequest.GET_UNSUPPORTED_ACTION);
            this.downloadUnsupportedActionCallback = callback;
        }

        public RemoteMappingSetCallback(GetAllMappingSetCallback callback) {
            this(RemoteMappingSetRequest.GET_ALL_MAPPING_SET);
            this.getAllMappingSetCallback = callback;
        }

        public RemoteMappingSetCallback(GetOneMappingSetCallback callback) {
            this(RemoteMappingSetRequest.GET_ONE_MAPPING_SET);
            this.getOneMappingSetCallback = callback;
        }

        public RemoteMappingSetCallback(DeleteMappingSetCallback callback) {
            this(RemoteMappingSetRequest.DELETE_ONE_MAPPING_SET);
            this.deleteMappingSetCallback = callback;
        }

        public RemoteMappingSetCallback(AddOrUpdateMappingSetCallback callback) {
            this(RemoteMappingSetRequest.ADD_OR_UPDATE_MAPPING_SET);
            this.addOrUpdateMappingSetCallback = callback;
        }

        /**
         * The base constructor leaves every callback null. An instance built only from a request
         * kind therefore does nothing on success or failure.
         */
        public RemoteMappingSetCallback(RemoteMappingSetRequest request) {
            this.request = request;
        }

        /**
         * Each branch casts the response to the type its request returns. If the network layer
         * hands back a different response type for that request, this throws ClassCastException.
         * GET_ONE_MAPPING_SET has no success branch and falls to default, so its callback hears
         * only failures.
         */
        @Override
        public void onSuccess(MFResponse response) {
            switch (this.request) {
                case ADD_OR_UPDATE_MAPPING_SET:
                    if (this.addOrUpdateMappingSetCallback != null) {
                        this.addOrUpdateMappingSetCallback.onSuccess(((MFUpdateSavedFavoriteMappingSetResponse) response).getFavoriteMappingSet());
                        return;
                    }
                    return;
                case GET_DEFAULT:
                    if (this.downloadDefaultMappingSetCallback != null) {
                        this.downloadDefaultMappingSetCallback.onResult(((MFGetDefaultFavoriteMappingSetResponse) response).getFavoriteMappingSet());
                        return;
                    }
                    return;
                case GET_FEATURE:
                    if (this.downloadFeatureMappingSetCallback != null) {
                        // Passes the whole featured response rather than an extracted set, unlike
                        // the default and saved-set branches.
                        this.downloadFeatureMappingSetCallback.onResult((MFGetFeaturedFavoriteMappingSetResponse) response);
                        return;
                    }
                    return;
                case GET_UNSUPPORTED_ACTION:
                    if (this.downloadUnsupportedActionCallback != null) {
                        this.downloadUnsupportedActionCallback.onSuccess(((MFGetUnsupportedActionResponse) response).getUnsupportedAction());
                        return;
                    }
                    return;
                case GET_ALL_MAPPING_SET:
                    if (this.getAllMappingSetCallback != null) {
                        // On success the status argument is 0, and on failure it is -1 with a null
                        // list. Callers can use it to tell an empty result from an error.
                        this.getAllMappingSetCallback.onResult(((MFGetListSavedFavoriteMappingSetResponse) response).getListFavoriteMappingSet(), 0);
                        return;
                    }
                    return;
                case DELETE_ONE_MAPPING_SET:
                    if (this.deleteMappingSetCallback != null) {
                        this.deleteMappingSetCallback.onSuccess();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        /**
         * The error code and response are never read. Each request kind maps failure onto its own
         * callback contract.
         */
        @Override
        public void onFail(int errorCode, MFResponse response) {
            switch (this.request) {
                case GET_DEFAULT:
                    if (this.downloadDefaultMappingSetCallback != null) {
                        // Result-only callbacks get null to signal failure, so listeners must
                        // null-check the set they receive.
                        this.downloadDefaultMappingSetCallback.onResult(null);
                        return;
                    }
                    return;
                case GET_FEATURE:
                    if (this.downloadFeatureMappingSetCallback != null) {
                        this.downloadFeatureMappingSetCallback.onResult(null);
                        return;
                    }
                    return;
                case GET_UNSUPPORTED_ACTION:
                    if (this.downloadUnsupportedActionCallback != null) {
                        this.downloadUnsupportedActionCallback.onFail();
                        return;
                    }
                    return;
                case GET_ALL_MAPPING_SET:
                    if (this.getAllMappingSetCallback != null) {
                        // A null list paired with -1 marks failure, matching the 0 sent on
                        // success.
                        this.getAllMappingSetCallback.onResult(null, -1);
                        return;
                    }
                    return;
                case ADD_OR_UPDATE_MAPPING_SET:
                    if (this.addOrUpdateMappingSetCallback != null) {
                        this.addOrUpdateMappingSetCallback.onFail();
                        return;
                    }
                    return;
                case GET_ONE_MAPPING_SET:
                    if (this.getOneMappingSetCallback != null) {
                        this.getOneMappingSetCallback.onFail();
                        return;
                    }
                    return;
                case DELETE_ONE_MAPPING_SET:
                    if (this.deleteMappingSetCallback != null) {
                        this.deleteMappingSetCallback.onFail();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
