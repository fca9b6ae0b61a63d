package com.portfolio.platform.data;

import com.solrerio.ObservableData;
import com.solrerio.ObservableValues;
import com.solrerio.GetUserSettingsRequest;
import com.solrerio.UserSetting;
import com.solrerio.Updatable;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.response.auth.MFGetUserSettingsRespond;

/**
 * Holds the latest user settings and publishes which policies the user has yet to accept.
 */
public class PolicyAndTermsBox {
    public enum PolicyChanged {None, Privacy, TermsOfService, Both}

    /**
     * Lazily created without synchronization, so the first call is expected to happen on one
     * thread.
     */
    public static PolicyAndTermsBox INSTANCE;
    public static final String TAG = PolicyAndTermsBox.class.getSimpleName();
    public UserSetting userSetting = null;
    public ObservableData<Resource<PolicyChanged>> changedRepository;

    public static PolicyAndTermsBox getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PolicyAndTermsBox();
        }
        return INSTANCE;
    }

    public PolicyAndTermsBox() {
        this.changedRepository = ObservableValues.of(Resource.<PolicyChanged>empty());
    }

    /**
     * Maps the two accepted flags to a PolicyChanged value; when both are accepted, observers
     * receive an empty resource instead of success(None).
     */
    private void notifyObservers(UserSetting userSetting) {
        boolean acceptedPrivacy = userSetting.isAcceptedPrivacy();
        boolean acceptedTermOfService = userSetting.isAcceptedTos();

        PolicyChanged policyChanged = PolicyChanged.None;
        if (!acceptedPrivacy && !acceptedTermOfService) {
            policyChanged = PolicyChanged.Both;
        } else if (!acceptedPrivacy) {
            policyChanged = PolicyChanged.Privacy;
        } else if (!acceptedTermOfService) {
            policyChanged = PolicyChanged.TermsOfService;
        }
        if (policyChanged == PolicyChanged.None) {
            changedRepository.setValue(Resource.<PolicyChanged>empty());
        } else {
            changedRepository.setValue(Resource.success(policyChanged));
        }
    }

    /**
     * Persists the latest settings under the same keys that clearUserSetting resets.
     */
    private void storeUserSetting(UserSetting userSetting) {

        MFProfileUtils.getInstance().setString(PortfolioApp.getInstance(), "com.evlaria.portfolio.user.setting.latest_privacy", userSetting.getPrivacy());
        MFProfileUtils.getInstance().setString(PortfolioApp.getInstance(), "com.evlaria.portfolio.user.setting.latest_tos", userSetting.getTos());
        MFProfileUtils.getInstance().setBoolean(PortfolioApp.getInstance(), "com.evlaria.portfolio.user.setting.latest_accepted_privacy", userSetting.isAcceptedPrivacy());
        MFProfileUtils.getInstance().setBoolean(PortfolioApp.getInstance(), "com.evlaria.portfolio.user.setting.latest_accepted_tos", userSetting.isAcceptedTos());
    }

    /**
     * Only the stored preferences are reset; the in-memory userSetting field keeps its value.
     */
    public void clearUserSetting() {
        MFProfileUtils.getInstance().setString(PortfolioApp.getInstance(), "com.evlaria.portfolio.user.setting.latest_privacy", "");
        MFProfileUtils.getInstance().setString(PortfolioApp.getInstance(), "com.evlaria.portfolio.user.setting.latest_tos", "");
        MFProfileUtils.getInstance().setBoolean(PortfolioApp.getInstance(), "com.evlaria.portfolio.user.setting.latest_accepted_privacy", false);
        MFProfileUtils.getInstance().setBoolean(PortfolioApp.getInstance(), "com.evlaria.portfolio.user.setting.latest_accepted_tos", false);
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public Resource<PolicyChanged> get() {
        return changedRepository.get();
    }

    public void subscribe(Updatable updatable) {
        changedRepository.addUpdatable(updatable);
    }

    public void unsubcribe(Updatable updatable) {
        changedRepository.removeUpdatable(updatable);
    }

    /**
     * Resets to empty first, so observers see a loading state until the request answers.
     */
    public void loadNewPolicyAndTerms() {
        changedRepository.setValue(Resource.<PolicyChanged>empty());
        GetUserSettingsRequest mfAccountRequest = new GetUserSettingsRequest(PortfolioApp.getInstance());
        MFNetwork mfNetwork = MFNetwork.getInstance(PortfolioApp.getInstance());
        mfNetwork.execute(mfAccountRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFGetUserSettingsRespond responseObject = (MFGetUserSettingsRespond) response;
                // A null response or null settings leaves the resource empty, with no error
                // emitted, so observers keep waiting.
                if (responseObject != null) {
                    userSetting = responseObject.getUserSettings();
                    if (userSetting != null) {
                        storeUserSetting(userSetting);
                        notifyObservers(userSetting);
                    } else {
                        MFLogger.d(TAG, "Inside .loadNewPolicyAndTerms-onSuccess, There is something wrong when response is parsed. It makes UserSetting object null unexpectedly.");
                    }
                }
            }

            @Override
            public void onFail(int code, MFResponse response) {
                MFLogger.d(TAG, "Inside .loadNewPolicyAndTerms, execute query to server fail, code = " + code);
                // Only an outright failure from the server call produces an error resource.
                changedRepository.setValue(Resource.<PolicyChanged>error());

            }
        });
    }
}
