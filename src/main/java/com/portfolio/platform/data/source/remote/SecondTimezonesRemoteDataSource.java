package com.portfolio.platform.data.source.remote;

import android.content.Context;

import com.solrerio.DeleteSecondTimezoneRequest;
import com.solrerio.GetSecondTimezonesRequest;
import com.solrerio.SetSecondTimezoneRequest;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.source.SecondTimezonesDataSource;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.secondTimezone.MFListSecondTimezoneResponse;
import com.portfolio.platform.response.secondTimezone.MFSecondTimezoneResponse;

import java.util.List;

/**
 * Remote source for second timezones: each call sends one network request and reports the outcome
 * through the matching data-source callback, either later or, in setSecondTimezone, right away
 * when the call throws.
 */
public class SecondTimezonesRemoteDataSource implements SecondTimezonesDataSource {
    public static final String TAG = "SecondTimezonesRemoteDataSource";
    public final Context mContext;
    public final MFNetwork mMFNetwork;

    /**
     * Routes server results back to exactly one caller callback, chosen by the request kind fixed
     * at construction; the other two callback fields stay null.
     */
    public static final class ServerResultCallback implements MFNetwork.MFServerResultCallback {
        public DeleteSecondTimezoneCallback mDeleteSecondTimezoneCallback;
        public InsertSecondTimezoneCallback mInsertSecondTimezoneCallback;
        public LoadSecondTimezonesCallback mLoadSecondTimezonesCallback;
        public final SecondTimezoneRequest mRequest;

        public ServerResultCallback(LoadSecondTimezonesCallback loadSecondTimezonesCallback) {
            this(SecondTimezoneRequest.GET);
            this.mLoadSecondTimezonesCallback = loadSecondTimezonesCallback;
        }

        /**
         * Leaves all three callbacks null, so results for this request kind are dropped silently.
         */
        public ServerResultCallback(SecondTimezoneRequest secondTimezoneRequest) {
            this.mRequest = secondTimezoneRequest;
        }

        public ServerResultCallback(InsertSecondTimezoneCallback insertSecondTimezoneCallback) {
            this(SecondTimezoneRequest.SET);
            this.mInsertSecondTimezoneCallback = insertSecondTimezoneCallback;
        }

        public ServerResultCallback(DeleteSecondTimezoneCallback deleteSecondTimezoneCallback) {
            this(SecondTimezoneRequest.DELETE);
            this.mDeleteSecondTimezoneCallback = deleteSecondTimezoneCallback;
        }

        /**
         * Every branch ignores the result when its callback is null; nothing is thrown.
         */
        @Override
        public void onFail(int errorCode, MFResponse mfResponse) {
            switch (this.mRequest) {
                case GET:
                    if (this.mLoadSecondTimezonesCallback != null) {
                        MFLogger.d(SecondTimezonesRemoteDataSource.TAG, "getSecondTimezones onFail");
                        this.mLoadSecondTimezonesCallback.onDataNotAvailable();
                        return;
                    }
                    return;
                case SET:
                    MFLogger.e(SecondTimezonesRemoteDataSource.TAG, "setSecondTimezone onFail");
                    if (this.mInsertSecondTimezoneCallback != null) {
                        this.mInsertSecondTimezoneCallback.onInsertSecondTimezoneError();
                        return;
                    }
                    return;
                case DELETE:
                    // Delete failures are logged with the "setSecondTimezone" text, so search logs
                    // by that tag for both set and delete.
                    MFLogger.e(SecondTimezonesRemoteDataSource.TAG, "setSecondTimezone onFail");
                    if (this.mDeleteSecondTimezoneCallback != null) {
                        // A 404 means the timezone is already gone on the server
                        if (errorCode == 404) {
                            this.mDeleteSecondTimezoneCallback.onDeleteSecondTimezoneSuccess();
                            return;
                        } else {
                            this.mDeleteSecondTimezoneCallback.onDeleteSecondTimezoneError();
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }

        /**
         * Each branch casts the response to the type its request returns; a GET or SET response of
         * another type would throw ClassCastException here.
         */
        @Override
        public void onSuccess(MFResponse response) {
            MFSecondTimezoneResponse mfSecondTimezoneResponse;
            switch (this.mRequest) {
                case GET:
                    if (this.mLoadSecondTimezonesCallback != null) {
                        // Logging the size assumes a non-null list; a null list would throw before
                        // the callback is reached.
                        List secondTimezones = ((MFListSecondTimezoneResponse) response).getListSecondTimezone();
                        MFLogger.d(SecondTimezonesRemoteDataSource.TAG, "getSecondTimezones onSuccess secondTimezones: " + secondTimezones.size());
                        this.mLoadSecondTimezonesCallback.onSecondTimezonesLoaded(secondTimezones);
                        return;
                    }
                    return;
                case SET:
                    if (this.mInsertSecondTimezoneCallback != null) {
                        MFLogger.e(SecondTimezonesRemoteDataSource.TAG, "setSecondTimezone onSuccess");
                        mfSecondTimezoneResponse = (MFSecondTimezoneResponse) response;
                        this.mInsertSecondTimezoneCallback.onInsertSecondTimezoneSuccess(mfSecondTimezoneResponse.getSecondTimezone());
                        return;
                    }
                    return;
                case DELETE:
                    if (this.mDeleteSecondTimezoneCallback != null) {
                        MFLogger.e(SecondTimezonesRemoteDataSource.TAG, "setSecondTimezone onSuccess");
                        this.mDeleteSecondTimezoneCallback.onDeleteSecondTimezoneSuccess();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Picks which callback and which response cast ServerResultCallback uses.
     */
    public enum SecondTimezoneRequest {
        GET,
        SET,
        DELETE
    }

    public SecondTimezonesRemoteDataSource(Context context, MFNetwork mfNetwork) {
        this.mContext = context;
        this.mMFNetwork = mfNetwork;
    }

    @Override
    public void setSecondTimezone(SecondTimezone secondTimezone, InsertSecondTimezoneCallback callback) {
        MFLogger.e(TAG, "setSecondTimezone - secondTimezone: " + secondTimezone.getTimezoneCityName() + " - callback: " + callback);
        try {
            this.mMFNetwork.execute(new SetSecondTimezoneRequest(this.mContext, secondTimezone), new ServerResultCallback(callback));
        } catch (Exception e) {
            MFLogger.e(TAG, "exception: " + e);
            callback.onInsertSecondTimezoneError();
        }
    }

    @Override
    public void deleteSecondTimezone(SecondTimezone secondTimezone, DeleteSecondTimezoneCallback callback) {
        MFLogger.e(TAG, "deleteSecondTimezone");
        this.mMFNetwork.execute(new DeleteSecondTimezoneRequest(this.mContext, secondTimezone.getObjectId()), new ServerResultCallback(callback));
    }

    @Override
    public void getSecondTimezones(LoadSecondTimezonesCallback callback) {
        MFLogger.d(TAG, "getSecondTimezones");
        this.mMFNetwork.execute(new GetSecondTimezonesRequest(this.mContext), new ServerResultCallback(callback));
    }

    @Override
    public SecondTimezone getActiveSecondTimezone() {
        return null;
    }

    @Override
    public SecondTimezone getSecondTimeZoneById(String secondTimezoneId) {
        return null;
    }
}
