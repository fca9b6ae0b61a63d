package com.solrerio;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFLoginGoogleManager;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.data.source.remote.APIClient;

public class SocialLoginUseCase extends UseCase<SocialLoginUseCase.LoginRequest, SocialLoginUseCase.LoginResult, SocialLoginUseCase.LoginError> implements MFProfile.SocialLoginCallback {
    public static final String TAG = "nh1";
    public int ssoType = -1;

    public static final class LoginRequest implements UseCase.RequestValues {
        public int ssoType;
        public Activity activity;

        public LoginRequest(Activity activity, int ssoType) {
            // The int is boxed only to pass the null check, so the check never fails.
            Integer ssoTypeValue = ssoType;
            Preconditions.checkNotNull(ssoTypeValue, "ssoType cannot be null!");
            this.ssoType = ssoTypeValue;
            this.activity = activity;
        }

        public int getSsoType() {
            return this.ssoType;
        }

        public Activity getActivity() {
            return this.activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }
    }

    public static final class LoginError implements UseCase.ErrorValue {
        public ApiException2 error;

        public LoginError(ApiException2 apiException2) {
            this.error = apiException2;
        }

        public ApiException2 getError() {
            return this.error;
        }
    }

    public static final class LoginResult implements UseCase.ResponseValue {
        public MFProfile.SocialLoginCallback.Result result;

        public LoginResult(MFProfile.SocialLoginCallback.Result result) {
            this.result = result;
        }

        public MFProfile.SocialLoginCallback.Result getResult() {
            return this.result;
        }
    }

    @Override
    public void executeUseCase(LoginRequest loginRequest) {
        MFLogger.d(TAG, "executeUseCase()");
        setupLoginCriteria();
        // Codes 101 to 104 pick the provider; any other code starts no login and sends no
        // callback.
        switch (loginRequest.getSsoType()) {
            case 101:
                MFLogger.d(TAG, "executeUseCase() - loginWithFacebook");
                APIClient.Authenticate.loginWithFacebook(loginRequest.getActivity(), this);
                break;
            case 102:
                // Google login needs the activity to be an AccountRequest; otherwise the error is
                // reported at once with code 10.
                if (loginRequest.getActivity() instanceof FragmentActivity) {
                    MFLogger.d(TAG, "executeUseCase() - loginWithGoogle");
                    APIClient.Authenticate.loginWithGoogle((FragmentActivity) loginRequest.getActivity(), this);
                    break;
                }
                getUseCaseCallback().onError(new LoginError(new ApiException2(10)));
                break;
            case 103:
                MFLogger.d(TAG, "executeUseCase() - loginWithWeibo");
                APIClient.Authenticate.loginWithWeibo(loginRequest.getActivity(), this);
                break;
            case 104:
                MFLogger.d(TAG, "executeUseCase() - loginWithWechat");
                APIClient.Authenticate.loginWithWechat(loginRequest.getActivity(), this);
                break;
            default:
                break;
        }
        // Stored after dispatch so completion callbacks know which provider finished; a callback
        // fired synchronously inside the login call would see the previous value.
        this.ssoType = loginRequest.getSsoType();
    }

    public final void setupLoginCriteria() {
        MFLogger.d(TAG, "setupLoginCriteria()");
        // Shared login state is reset and marked in progress before any provider call starts.
        LoginCriteria.getInstance().reset();
        LoginCriteria.getInstance().setLoginProgress(true);
    }

    @Override
    public void onCompletion(MFProfile.SocialLoginCallback.Result result) {
        MFLogger.d(TAG, "onCompletion()");
        // Releases the activity reference once login ends, before notifying the caller.
        getRequestValues().setActivity(null);
        getUseCaseCallback().onSuccess(new LoginResult(result));
        // Google login state is torn down only when the last started login was Google.
        if (this.ssoType == 102) {
            MFLoginGoogleManager.onDestroy();
        }
    }

    @Override
    public void onCompletionWithError(MFProfile.SocialLoginCallback.Result result, ApiException2 apiException2) {
        MFLogger.d(TAG, "onCompletionWithError()");
        getRequestValues().setActivity(null);
        getUseCaseCallback().onError(new LoginError(apiException2));
        if (this.ssoType == 102) {
            MFLoginGoogleManager.onDestroy();
        }
    }
}
