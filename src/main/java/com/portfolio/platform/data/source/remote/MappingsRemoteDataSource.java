package com.portfolio.platform.data.source.remote;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.response.link.MFInsertMappingListResponse;
import com.portfolio.platform.response.link.MFListMappingResponse;
import com.portfolio.platform.response.link.MFMappingResponse;

import java.util.ArrayList;
import java.util.List;

public class MappingsRemoteDataSource implements MappingsDataSource {
    public static final String TAG = MappingsRemoteDataSource.class.getSimpleName();
    public static final int HTTP_ERROR_CODE_299 = 299;
    public static final int HTTP_ERROR_CODE_403 = 403;
    public static final int HTTP_ERROR_CODE_404 = 404;
    public static final int HTTP_ERROR_CODE_409 = 409;
    public Context mContext;

    public enum MappingRequest {
        DELETE_MAPPINGS,
        SET_MAPPINGS,
        INSERT_MAPPING,
        UPDATE_MAPPING,
        GET_MAPPINGS
    }

    /**
     * One instance per server call. The constructor overload fixes mRequest, and only the matching
     * callback is set, so each branch below reaches at most one listener.
     */
    public static final class ServerResultCallback implements MFNetwork.MFServerResultCallback {
        public MappingsDataSource.DeleteAllMappingsCallback mDeleteAllMappingsCallback;
        public MappingsDataSource.LoadMappingsCallback mLoadMappingsCallback;
        public MappingsDataSource.SetMappingCallback mSetMappingCallback;
        public MappingsDataSource.SetMappingsCallback mSetMappingsCallback;
        /**
         * Final, so an instance cannot be reused for a different request kind after construction.
         */
        public final MappingRequest mRequest;

        public ServerResultCallback(MappingsDataSource.DeleteAllMappingsCallback deleteAllMappingsCallback) {
            this(MappingRequest.DELETE_MAPPINGS);
            this.mDeleteAllMappingsCallback = deleteAllMappingsCallback;
        }

        public ServerResultCallback(MappingsDataSource.LoadMappingsCallback callback) {
            this(MappingRequest.GET_MAPPINGS);
            this.mLoadMappingsCallback = callback;
        }

        public ServerResultCallback(MappingsDataSource.SetMappingCallback callback) {
            this(MappingRequest.INSERT_MAPPING);
            this.mSetMappingCallback = callback;
        }

        public ServerResultCallback(MappingRequest mappingRequest) {
            this.mRequest = mappingRequest;
        }

        public ServerResultCallback(MappingsDataSource.SetMappingsCallback setMappingsCallback) {
            this(MappingRequest.SET_MAPPINGS);
            this.mSetMappingsCallback = setMappingsCallback;
        }

        /**
         * HTTP 299 arrives here as a success but is treated as an error in every branch. Callers
         * never receive data for a 299 response.
         */
        @Override
        public void onSuccess(MFResponse response) {
            switch (this.mRequest) {
                case GET_MAPPINGS:
                    MFLogger.e(MappingsRemoteDataSource.TAG, "getMapping - onSuccess");
                    MFListMappingResponse listMappingResponse = (MFListMappingResponse) response;
                    List<Mapping> mappingList = listMappingResponse.getMappingList();
                    // The 299 check runs before the list is inspected, so a 299 response carrying
                    // mappings is still reported as unavailable.
                    if (listMappingResponse.getHttpReturnCode() == HTTP_ERROR_CODE_299) {
                        MFLogger.e(MappingsRemoteDataSource.TAG, "getMapping - onSuccess with error code 299");
                        if (this.mLoadMappingsCallback != null) {
                            this.mLoadMappingsCallback.onDataNotAvailable();
                            return;
                        }
                        return;
                    } else if (mappingList == null || mappingList.isEmpty()) {
                        MFLogger.e(MappingsRemoteDataSource.TAG, "getMappings onFail");
                        if (this.mLoadMappingsCallback != null) {
                            this.mLoadMappingsCallback.onDataNotAvailable();
                            return;
                        }
                        return;
                    } else {
                        MFLogger.e(MappingsRemoteDataSource.TAG, "getMappings onSuccess - mappings: " + mappingList.size());
                        if (this.mLoadMappingsCallback != null) {
                            this.mLoadMappingsCallback.onMappingsLoaded(mappingList);
                            return;
                        }
                        return;
                    }
                case SET_MAPPINGS:
                    MFLogger.e(MappingsRemoteDataSource.TAG, "setMapping - onSuccess");
                    MFInsertMappingListResponse insertMappingListResponse = (MFInsertMappingListResponse) response;
                    if (insertMappingListResponse.getHttpReturnCode() == HTTP_ERROR_CODE_299) {
                        MFLogger.d(MappingsRemoteDataSource.TAG, "setMapping - onSuccess with error code 299");
                        if (this.mSetMappingsCallback != null) {
                            this.mSetMappingsCallback.onSetMappingsError(HTTP_ERROR_CODE_299);
                            return;
                        }
                        return;
                    }
                    // The list is cast to ArrayList and its size is read right away, so a null or
                    // non-ArrayList mapping list from the response would throw here.
                    ArrayList<MFInsertMappingListResponse.MappingStatus> mappingStatusList = (ArrayList) insertMappingListResponse.getMappingList();
                    // Split the returned statuses into succeeded and failed mappings
                    List successMappings = new ArrayList();
                    List errorMappings = new ArrayList();
                    // Order is preserved within each list. For example, 5 statuses with 2 flagged
                    // as errors give 3 successes and 2 errors, each list in server order.
                    for (int i = 0; i < mappingStatusList.size(); i++) {
                        MFInsertMappingListResponse.MappingStatus mappingStatus = mappingStatusList.get(i);
                        if (mappingStatus.isError()) {
                            errorMappings.add(mappingStatus.getMapping());
                        } else {
                            successMappings.add(mappingStatus.getMapping());
                        }
                    }
                    MFLogger.e(MappingsRemoteDataSource.TAG, "setMappings onSuccess - successMappings: " + successMappings.size() + " - errorMappings: " + errorMappings.size());
                    if (this.mSetMappingsCallback != null) {
                        // Partial failure still counts as success. Callers must check
                        // errorMappings to detect rejected entries.
                        this.mSetMappingsCallback.onSetMappingsSuccess(successMappings, errorMappings);
                        return;
                    }
                    return;
                case INSERT_MAPPING:
                    MFLogger.e(MappingsRemoteDataSource.TAG, "insertMapping onSuccess");
                    MFMappingResponse mappingResponse = (MFMappingResponse) response;
                    if (mappingResponse.getHttpReturnCode() == HTTP_ERROR_CODE_299) {
                        MFLogger.d(MappingsRemoteDataSource.TAG, "insertMapping - onSuccess with error code 299");
                        if (this.mSetMappingCallback != null) {
                            this.mSetMappingCallback.onSetMappingError(HTTP_ERROR_CODE_299);
                            return;
                        }
                        return;
                    } else if (this.mSetMappingCallback != null) {
                        this.mSetMappingCallback.onSetMappingSuccess(mappingResponse.getMapping());
                        return;
                    } else {
                        return;
                    }
                case DELETE_MAPPINGS:
                    MFLogger.d(MappingsRemoteDataSource.TAG, "deleteAllMappings - onSuccess");
                    if (response.getHttpReturnCode() == HTTP_ERROR_CODE_299) {
                        MFLogger.d(MappingsRemoteDataSource.TAG, "deleteAllMappings - onSuccess with error code 299");
                        if (this.mDeleteAllMappingsCallback != null) {
                            this.mDeleteAllMappingsCallback.onDeleteAllMappingsError(299);
                            return;
                        }
                        return;
                    } else if (this.mDeleteAllMappingsCallback != null) {
                        this.mDeleteAllMappingsCallback.onDeleteAllMappingsSuccess();
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }

        @Override
        public void onFail(int errorCode, MFResponse response) {
            switch (this.mRequest) {
                case GET_MAPPINGS:
                    MFLogger.e(MappingsRemoteDataSource.TAG, "getMappings onError");
                    if (this.mLoadMappingsCallback != null) {
                        this.mLoadMappingsCallback.onDataNotAvailable();
                        return;
                    }
                    return;
                case SET_MAPPINGS:
                    MFLogger.d(MappingsRemoteDataSource.TAG, "setMappings onError");
                    if (this.mSetMappingsCallback != null) {
                        // The actual errorCode is replaced by 299, so listeners see the same code
                        // for a transport failure as for a 299 response.
                        this.mSetMappingsCallback.onSetMappingsError(HTTP_ERROR_CODE_299);
                        return;
                    }
                    return;
                case INSERT_MAPPING:
                    MFLogger.d(MappingsRemoteDataSource.TAG, "setMapping onError - errorCode: " + errorCode);
                    if (this.mSetMappingCallback != null) {
                        // Unlike the set-list path, this passes the real error code through.
                        this.mSetMappingCallback.onSetMappingError(errorCode);
                        return;
                    }
                    return;
                case DELETE_MAPPINGS:
                    MFLogger.e(MappingsRemoteDataSource.TAG, "deleteAllMappings onError");
                    if (this.mDeleteAllMappingsCallback != null) {
                        // The real error code is passed through. A 299 response reaches the same
                        // listener from onSuccess with 299.
                        this.mDeleteAllMappingsCallback.onDeleteAllMappingsError(errorCode);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * This context is used for get and delete calls. Set, insert and update use the application
     * instance instead.
     */
    public MappingsRemoteDataSource(Context context) {
        this.mContext = context;
    }

    @Override
    public void setMappings(String deviceId, List<Mapping> mappingList, MappingsDataSource.SetMappingsCallback callback) {
        // mappingList must be non-null, because its size is logged before the request is sent.
        MFLogger.d(TAG, "setMappings - deviceId: " + deviceId + " - mappings: " + mappingList.size());
        APIClient.MappingAPI.setMappingsCustom(PortfolioApp.getInstance(), deviceId, mappingList, new ServerResultCallback(callback));
    }

    @Override
    public void insertMapping(Mapping mapping, MappingsDataSource.SetMappingCallback callback) {
        // mapping must be non-null, because its device id and string form are logged first.
        MFLogger.d(TAG, "insertMapping - deviceId: " + mapping.getDeviceId() + " - mapping: " + mapping.toString());
        APIClient.MappingAPI.insertMapping(PortfolioApp.getInstance(), mapping, new ServerResultCallback(callback));
    }

    @Override
    public void updateMapping(Mapping mapping, MappingsDataSource.SetMappingCallback callback) {
        MFLogger.d(TAG, "updateMapping - deviceId: " + mapping.getDeviceId() + " - mapping: " + mapping.toString());
        // The SetMappingCallback overload tags this call INSERT_MAPPING. Update results therefore
        // go through the insert branches, and UPDATE_MAPPING has no handler.
        APIClient.MappingAPI.updateMapping(PortfolioApp.getInstance(), mapping, new ServerResultCallback(callback));
    }

    @Override
    public void getMappings(String deviceId, MappingsDataSource.LoadMappingsCallback callback) {
        // String.concat throws NullPointerException on a null deviceId, so the id must be present
        // before the call is made.
        MFLogger.d(TAG, "getMappings - deviceId: ".concat(deviceId));
        APIClient.MappingAPI.getMapping(this.mContext, deviceId, new ServerResultCallback(callback));
    }

    @Override
    public void deleteAllMappings(String deviceId, MappingsDataSource.DeleteAllMappingsCallback callback) {
        MFLogger.d(TAG, "deleteAllMappings - deviceId: ".concat(deviceId));
        APIClient.MappingAPI.deleteMappings(this.mContext, deviceId, new ServerResultCallback(callback));
    }

    @Override
    public void disableMappings(String deviceId, MappingsDataSource.DeleteAllMappingsCallback callback) {
        MFLogger.d(TAG, "disableMappings - deviceId: ".concat(deviceId));
        // Disabling sends the same delete-all request and reports through the same callbacks, so
        // listeners cannot tell the two apart.
        deleteAllMappings(deviceId, callback);
    }

}
