// Stand-in for the Under Armour SDK's sign-in manager (the SDK and its service are not served):
// signs in against UaCloud, the in-memory service.
package com.solrerio;

import com.ua.zenvenix.UaException;

import java.util.concurrent.Executor;

/**
 * Holds the Under Armour session: exchanges the sign-in page's code for a token, logs out, and
 * keeps the data source uploads are made under. Callbacks run on the main thread.
 */
public class UaAuthManager {
    public interface UaLoginCallback {
        void onLogin(UserProfile2 profile, UaException e);
    }

    public interface UaLogoutCallback {
        void onLogout(UaException e);
    }

    /**
     * Told only when the call failed.
     */
    public interface UaErrorCallback {
        void onError(UaException e);
    }

    public interface ErrorCallback extends UaErrorCallback {
    }

    public final UaCloud cloud;
    public final Executor executor;
    public final UaDataSourceManager dataSourceManager = new UaDataSourceManager(this);
    public volatile String token;

    public UaAuthManager(UaCloud cloud, Executor executor) {
        this.cloud = cloud;
        this.executor = executor;
    }

    public boolean isLoggedIn() {
        return token != null;
    }

    public String getToken() throws UaException {
        String current = token;
        if (current == null) {
            throw new UaException(UaException.Code.NOT_AUTHENTICATED, "not logged in", null);
        }
        return current;
    }

    public void login(final String code, final UaLoginCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String newToken = cloud.exchangeCode(code);
                    UserProfile2 user = cloud.getUser(newToken);
                    token = newToken;
                    MainThreadHandler.deliverResult(user, null, callback);
                } catch (UaException e) {
                    MainThreadHandler.deliverResult(null, e, callback);
                }
            }
        });
    }

    public void logout(final UaErrorCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String current = token;
                // The local session ends whatever the service answers.
                token = null;
                dataSourceManager.dataSource = null;
                UaException error = null;
                try {
                    cloud.revoke(current);
                } catch (UaException e) {
                    error = e;
                }
                MainThreadHandler.deliverError(error, new UaLogoutCallback() {
                    @Override
                    public void onLogout(UaException e) {
                        if (e != null && callback != null) {
                            callback.onError(e);
                        }
                    }
                });
            }
        });
    }

    public void disconnect(UaErrorCallback callback) {
        logout(callback);
    }

    public UaDataSourceManager getDataSourceManager() {
        return dataSourceManager;
    }
}
