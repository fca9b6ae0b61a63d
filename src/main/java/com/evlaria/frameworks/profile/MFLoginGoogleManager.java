/*
 * Runs a Google sign-in in three stages: an external sign-in activity, a server sign-in request,
 * and a current-user fetch. Every stage ends by reporting one Result to the stored callback.
 * getInstance must run first: it records the activity and, once per process, builds the sign-in
 * options and client from googleId, so setGoogleServiceClientId has to come before that first
 * call. loginWithGoogle stores the callback, signs out any current account and launches the
 * sign-in intent, and the host activity must forward its result to onActivityResult. All state is
 * static, so every instance shares it.
 */
package com.evlaria.frameworks.profile;

import android.content.Intent;

import android.support.v4.app.FragmentActivity;
import com.solrerio.AuthApi;
import com.solrerio.Continuation;
import com.solrerio.OnCompleteListener;
import com.solrerio.OnFailureListener;
import com.solrerio.SignInClient;
import com.solrerio.SignInClientFactory;
import com.solrerio.SignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.common.model.Profile;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.evlaria.frameworks.profile.request.MFSignInGoogleRequest;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

public class MFLoginGoogleManager {
    public final static String TAG = MFLoginGoogleManager.class.getName();
    /**
     * Request code given to startActivityForResult; onActivityResult processes only results that
     * carry this same code.
     */
    public static final int GOOGLE_SIGN_IN = 922;

    /**
     * Passed to both builder calls in getInstance and read only while the client is first built,
     * so changing it later has no effect on an existing client.
     */
    public static String googleId;
    /**
     * Created lazily in getInstance and kept for the life of the process; while it is null, logOut
     * does nothing and disconnectAndConnectNewAccount reports ERROR.
     */
    public static SignInClient googleSignInClient;
    public static GoogleSignInOptions gso;

    public static MFLoginGoogleManager instance = new MFLoginGoogleManager();
    /**
     * Every outcome is reported here; loginWithGoogle replaces it and onDestroy clears it, and
     * each use checks for null, so a result arriving after onDestroy is dropped.
     */
    public static MFProfile.SocialLoginCallback callback;
    /**
     * Replaced on every getInstance call and cleared by onDestroy; it supplies the contexts for
     * stored values and requests and launches the sign-in activity.
     */
    public static FragmentActivity fragmentActivity;

    /**
     * Records the activity on every call but builds the client only when none exists, so options
     * derived from googleId take effect only on the first call.
     */
    public static MFLoginGoogleManager getInstance(FragmentActivity activity) {
        fragmentActivity = activity;
        if (googleSignInClient == null) {
            GoogleSignInOptions.a builder = new GoogleSignInOptions.a(GoogleSignInOptions.o);
            builder.a(googleId);
            builder.b(googleId);
            builder.b();
            builder.d();
            gso = builder.a();
            googleSignInClient = SignInClientFactory.getClient(fragmentActivity.getApplicationContext(), gso);
        }

        return instance;
    }

    /**
     * A null result (no intent data) and an unsuccessful result both sign out and report at once;
     * a success either finishes locally for the test URL or continues with the server sign-in
     * request.
     */
    private void handleSignInResult(SignInResult signInResult) {

        if (signInResult == null) {
            disconnectGoogleConnection();
            if (callback != null) {
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
            }
            return;
        }

        if (signInResult.isSuccess()) {
            GoogleSignInAccount acct = signInResult.getAccount();

            // When the configured base URL equals the fixed test URL, both server round trips are
            // skipped and SUCCESS is reported right after storing the token and last name.
            String basiUrl = MFProfileUtils.getInstance().getBasicUrl(fragmentActivity);
            if (basiUrl.equals("https://fake.frameworks.tested.com")) {
                MFLogger.d(TAG, "Login with test url, no need to call server for authenticate");
                MFProfileUtils.getInstance().setUserAccessToken(fragmentActivity, acct.o());

                MFProfile.getInstance().getCurrentUser().setLastName(acct.d());
                if (callback != null) {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.SUCCESS);
                }
            } else {
                MFLogger.d(TAG, "Step 1: Login using google success");
                // These values are stored before MFSignInGoogleRequest is created, because the
                // request receives only the activity and not the account.
                MFProfileUtils.getInstance().setGoogleId(fragmentActivity, acct.n());
                MFProfileUtils.getInstance().setUserAccessToken(fragmentActivity, acct.o());
                MFProfileUtils.getInstance().setUserAuthType(fragmentActivity, MFUser.AuthType.GOOGLE.getValue());

                MFProfileUtils.getInstance().setUserEmail(fragmentActivity, acct.k());
                MFProfileUtils.getInstance().setUserFirstName(fragmentActivity, acct.m());
                MFProfileUtils.getInstance().setUserLastName(fragmentActivity, acct.l());

                MFLogger.d(TAG, "Google user email is " + acct.k());
                MFSignInGoogleRequest loginGoogleRequest = new MFSignInGoogleRequest(fragmentActivity);
                MFNetwork.getInstance(fragmentActivity.getApplicationContext()).execute(loginGoogleRequest, new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        MFLoginResponse LoginResponse = (MFLoginResponse) response;
                        Profile profile = LoginResponse.getProfile();
                        if (LoginResponse != null) {
                            // The token from the server overwrites the one saved from the account
                            // above.
                            MFProfileUtils.getInstance().setUserAccessToken(fragmentActivity, profile.getAccessToken());
                            MFProfileUtils.getInstance().setUserId(fragmentActivity, profile.getUid());
                            MFProfileUtils.getInstance().setUserObjectId(fragmentActivity, profile.getObjectId());
                        }

                        MFLogger.d(TAG, "Step 2: Login server using google token success");

                        // The sign-in success itself reports nothing; SUCCESS or NEW_USER is
                        // decided by the current-user fetch.
                        fetchUserInfoFromServer();
                    }

                    @Override
                    public void onFail(int error, MFResponse response) {
                        MFLogger.e(TAG, "Log in google error " + error);
                        // The stored token is cleared and the Google account signed out, so a
                        // failed server sign-in does not leave the account's token in place; 503
                        // and 504 map to ERROR_SERVER_UNAVAILABLE, any other code to ERROR.
                        MFProfileUtils.getInstance().setUserAccessToken(fragmentActivity, "");

                        disconnectGoogleConnection();
                        MFProfile.SocialLoginCallback.Result result;
                        if (error == 503 || error == 504) {
                            result = MFProfile.SocialLoginCallback.Result.ERROR_SERVER_UNAVAILABLE;
                        } else {
                            result = MFProfile.SocialLoginCallback.Result.ERROR;
                        }
                        if (callback != null) {
                            callback.onCompletion(result);
                        }

                    }
                });

            }


        } else {
            // Any unsuccessful result signs out first; the outcome defaults to ERROR and only the
            // status checked below turns it into CANCELLED.
            disconnectGoogleConnection();
            MFProfile.SocialLoginCallback.Result result = MFProfile.SocialLoginCallback.Result.ERROR;
            // 12501: the user cancelled the sign-in
            if (signInResult.getStatus().d() == 12501) {
                result = MFProfile.SocialLoginCallback.Result.CANCELLED;
            }
            if (callback != null) {
                callback.onCompletion(result);
            }
        }

    }

    /**
     * The assignment writes the shared static field, replacing any earlier caller's callback; the
     * sign-in result arrives later through onActivityResult.
     */
    public void loginWithGoogle(MFProfile.SocialLoginCallback callback) {
        this.callback = callback;
        MFLogger.d(TAG, "loginWithGoogle googleSignInClient=" + googleSignInClient);
            disconnectAndConnectNewAccount();
    }

    /**
     * The profile-change listener is notified first. Then SUCCESS is reported when registration is
     * complete and NEW_USER otherwise, for example isRegistrationComplete false gives NEW_USER.
     */
    private void fetchUserInfoFromServer() {
        MFGetCurrentUserRequest currentUserRequest = new MFGetCurrentUserRequest(fragmentActivity);
        MFNetwork.getInstance(fragmentActivity.getApplicationContext()).execute(currentUserRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFGetCurrentUserResponse currentUserResponse = (MFGetCurrentUserResponse) response;

                MFLogger.d(TAG, "Step 3: Fetch user data from server success, isRegistrationComplete: " + currentUserResponse.isRegistrationComplete());

                MFProfile.OnProfileChange profileChangeCallback = MFProfile.getInstance().getProfileChangeCallback();
                if (profileChangeCallback != null) {
                    profileChangeCallback.onProfileChange(MFProfile.getInstance().getCurrentUser());
                }

                MFProfile.SocialLoginCallback.Result result;
                if (currentUserResponse.isRegistrationComplete()) {
                    result = MFProfile.SocialLoginCallback.Result.SUCCESS;
                } else {
                    result = MFProfile.SocialLoginCallback.Result.NEW_USER;
                }

                if (callback != null) {
                    callback.onCompletion(result);
                }
            }

            @Override
            public void onFail(int error, MFResponse response) {
                // 401 and 404 count as an account the server does not yet know and report
                // NEW_USER; for example 404 gives NEW_USER, 503 gives ERROR_SERVER_UNAVAILABLE,
                // and 500 gives ERROR.
                if (error == 401 || error == 404) {
                    if (callback != null) {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.NEW_USER);
                    }
                } else if (error == 503 || error == 504) {
                    if (callback != null) {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR_SERVER_UNAVAILABLE);
                    }
                } else {
                    if (callback != null) {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                    }
                }
            }
        });

    }

    private void disconnectGoogleConnection() {
        logOut();
    }

    /**
     * Sign-out is started but not awaited before the intent is launched. Without a client or an
     * activity, ERROR is reported through onCompletionWithError instead of onCompletion.
     */
    private void disconnectAndConnectNewAccount() {
        logOut();
        if (googleSignInClient != null && fragmentActivity != null) {
            Intent loginIntent = googleSignInClient.getSignInIntent();
            fragmentActivity.startActivityForResult(loginIntent, GOOGLE_SIGN_IN);
        } else {
            if (callback != null) {
                callback.onCompletionWithError(MFProfile.SocialLoginCallback.Result.ERROR, null);
            }
        }
    }

    /**
     * Forward every activity result here. Only GOOGLE_SIGN_IN results are processed, and missing
     * intent data is handled as a null result; true is returned for every request code.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isHandled = true;
        if (requestCode == GOOGLE_SIGN_IN) {
            if (data != null) {
                SignInResult result = AuthApi.signInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            } else {
                handleSignInResult(null);
            }

        }

        return isHandled;
    }

    /**
     * Must be called before the first getInstance, since the client is built only once from this
     * value.
     */
    public static void setGoogleServiceClientId(String clientId) {
        googleId = clientId;
    }

    /**
     * Drops the callback and activity held in static fields so a finished activity is not kept
     * alive; the client and instance remain.
     */
    public static void onDestroy() {
        callback = null;
        fragmentActivity = null;
    }

    /**
     * The sign-out runs asynchronously, and both listeners only log, so callers are never told
     * whether it succeeded.
     */
    public void logOut() {
        if (googleSignInClient != null) {
            Continuation<Void> complete = googleSignInClient.signOut();
            complete.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Continuation<Void> task) {
                    MFLogger.d(TAG, "Log out google account completely");
                }
            });

            complete.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    MFLogger.d(TAG, "Could not log out google account");
                    e.printStackTrace();
                }
            });

        }

    }
}
