package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Presenter for the active device's mapping sets. It loads the active set, the user's saved sets
 * and the featured sets, and pushes each to the view when its use case completes. All loads are
 * keyed by deviceSerial.
 */
public class FavoriteMappingPresenter implements LinkSlimMainPresenter {
    public static final String TAG = "xn1";
    public FavoriteMappingSet activeMappingSet;
    public List<FavoriteMappingSet> favoriteMappingSets;
    public List<FavoriteMappingSet> featuredMappingSets;
    public GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase;
    public GetAllLocalMappingSetUseCase getAllLocalMappingSetUseCase;
    public GetFavoriteMappingSetsUseCase getDefaultSlimFeatureListUseCase;
    public GetDefaultMappingSetUseCase getDefaultMappingSetUseCase;
    public DeleteMappingSetUseCase deleteMappingSetUseCase;
    public SetLinkMappingUseCase setActiveMappingListToDeviceUseCase;
    public SetLinkMappingUseCase2 setActiveMappingSetUseCase;
    public String deviceSerial;
    public final LinkSlimMainView view;
    public UseCaseHandler useCaseHandler;
    // Refreshes the steps goal once a sync has finished successfully.
    public BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            // A missing or non-success status is ignored.
            if (syncState != null && syncState == SyncState.SYNCING_SUCCESS) {
                FavoriteMappingPresenter.this.updateStepsGoal();
            }
        }
    };
    /**
     * Reloads featured sets when a favorite load finishes, but only while a device serial is
     * known, since before start() finds a device there is nothing to load for.
     */
    public BroadcastReceiver favoriteLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MFLogger.d(FavoriteMappingPresenter.TAG, "loadFeatureFavoriteMappingCompleted onReceive() - loadListFeaturedFavoriteMappingSet");
            if (!TextUtils.isEmpty(FavoriteMappingPresenter.this.deviceSerial)) {
                FavoriteMappingPresenter.this.loadFeaturedMappingSets();
            }
        }
    };

    /**
     * Every dependency must be non-null or construction fails. The user and analytics tracker are
     * checked but not kept.
     */
    public FavoriteMappingPresenter(LinkSlimMainView linkSlimMainView, UseCaseHandler useCaseHandler, GetAllLocalMappingSetUseCase getAllLocalMappingSetUseCase, SetLinkMappingUseCase setActiveMappingListToDeviceUseCase, GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase, GetFavoriteMappingSetsUseCase getFavoriteMappingSetsUseCase, SetLinkMappingUseCase2 setLinkMappingUseCase, DeleteMappingSetUseCase deleteMappingSetUseCase, GetDefaultMappingSetUseCase getDefaultMappingSetUseCase, MFUser user, AnalyticsTracker analyticsTracker) {
        Preconditions2.checkNotNullWithMessage(linkSlimMainView, "view cannot be null!");
        this.view = linkSlimMainView;
        Preconditions2.checkNotNullWithMessage(getAllLocalMappingSetUseCase, "getAllLocalMappingSet cannot be null!");
        this.getAllLocalMappingSetUseCase = getAllLocalMappingSetUseCase;
        Preconditions2.checkNotNullWithMessage(setActiveMappingListToDeviceUseCase, "setActiveMappingListToDevice cannot be null!");
        this.setActiveMappingListToDeviceUseCase = setActiveMappingListToDeviceUseCase;
        Preconditions2.checkNotNullWithMessage(useCaseHandler, "useCaseHandler cannot be null!");
        this.useCaseHandler = useCaseHandler;
        Preconditions2.checkNotNullWithMessage(getActiveFavoriteMappingSetUseCase, "getActiveFavoriteMappingSet cannot be null!");
        this.getActiveFavoriteMappingSetUseCase = getActiveFavoriteMappingSetUseCase;
        Preconditions2.checkNotNullWithMessage(getFavoriteMappingSetsUseCase, "getDefaultSlimFeatureListUseCase cannot be null!");
        this.getDefaultSlimFeatureListUseCase = getFavoriteMappingSetsUseCase;
        Preconditions2.checkNotNullWithMessage(setLinkMappingUseCase, "setActiveMappingSet cannot be null!");
        this.setActiveMappingSetUseCase = setLinkMappingUseCase;
        Preconditions2.checkNotNullWithMessage(deleteMappingSetUseCase, "deleteMappingSet cannot be null!");
        this.deleteMappingSetUseCase = deleteMappingSetUseCase;
        Preconditions2.checkNotNull(getDefaultMappingSetUseCase);
        this.getDefaultMappingSetUseCase = getDefaultMappingSetUseCase;
        Preconditions2.checkNotNull(user);
        Preconditions2.checkNotNull(analyticsTracker);
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        // If the active device changed since the last start, the cached lists belong to the old
        // device and are dropped, so loadFeaturedMappingSetsIfEmpty will fetch fresh ones. On the
        // first start the serial is null and nothing is cleared.
        if (!(this.deviceSerial == null || this.deviceSerial.equals(PortfolioApp.getInstance().getActiveDeviceSerial()))) {
            this.favoriteMappingSets = null;
            this.featuredMappingSets = null;
        }
        this.deviceSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // With no active device the view is told so, and nothing is loaded, started or registered.
        if (TextUtils.isEmpty(this.deviceSerial)) {
            this.view.setDeviceAvailable(false);
            return;
        }
        this.view.setDeviceAvailable(true);
        loadActiveFavoriteMappingSet();
        loadFavoriteMappingSets();
        loadFeaturedMappingSets();
        // These use cases are started here and stopped in stop(); keep the two lists in step.
        this.setActiveMappingSetUseCase.register();
        this.setActiveMappingListToDeviceUseCase.registerReceiver();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(this.favoriteLoadedReceiver, new IntentFilter("action.load.favorite.completed"));
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(this.syncStateReceiver, new IntentFilter("action.sync.state"));
        // Registers the set-link-mapping communicate mode each time a device is found.
        PortfolioApp.getInstance().registerCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
        this.setActiveMappingSetUseCase.unregister();
        this.setActiveMappingListToDeviceUseCase.unregisterReceiver();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.favoriteLoadedReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.syncStateReceiver);
    }

    /**
     * The id is looked up in the local repository first. An unknown id reports failure without
     * running the use case.
     */
    @Override
    public void activateFavoriteMappingSet(String mappingSetId) {
        this.view.showLoading();
        FavoriteMappingSet mappingSet = AppDataProvider.getInstance().getDeviceProvider().getMappingSetById(mappingSetId);
        if (mappingSet != null) {
            this.useCaseHandler.execute(this.setActiveMappingSetUseCase, new SetLinkMappingUseCase2.RequestValues(this.deviceSerial, mappingSet), new UseCase.UseCaseCallback<SetLinkMappingUseCase2.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(SetLinkMappingUseCase2.ResponseValue responseValue) {
                    FavoriteMappingPresenter.this.activeMappingSet = responseValue.getMappingSet();
                    // A null set in the response leaves the current display, but the lists are
                    // still reloaded.
                    if (FavoriteMappingPresenter.this.activeMappingSet != null) {
                        FavoriteMappingPresenter.this.view.showActiveMappingSet(FavoriteMappingPresenter.this.activeMappingSet, DeviceIdentityUtils.getDeviceFamily(FavoriteMappingPresenter.this.deviceSerial), true);
                    }
                    // Both lists are refreshed after every successful activation, before the
                    // loading indicator is hidden.
                    FavoriteMappingPresenter.this.loadFavoriteMappingSets();
                    FavoriteMappingPresenter.this.loadFeaturedMappingSets();
                    FavoriteMappingPresenter.this.view.hideLoading();
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    FavoriteMappingPresenter.this.view.showGeneralError();
                    FavoriteMappingPresenter.this.view.hideLoading();
                    FavoriteMappingPresenter.this.view.showActivateMappingSetFailed();
                }
            });
            return;
        }
        // Each failure path hides the loading indicator and shows both the general and the
        // activation error.
        this.view.showGeneralError();
        this.view.hideLoading();
        this.view.showActivateMappingSetFailed();
    }

    /**
     * Deletes the set with the given id. If it was the active set, its mappings live on as an
     * unsaved active copy.
     */
    @Override
    public void deleteFavoriteMappingSet(String mappingSetId) {
        this.view.showLoading();
        final FavoriteMappingSet mappingSet = AppDataProvider.getInstance().getDeviceProvider().getMappingSetById(mappingSetId);
        if (mappingSet != null) {
            this.useCaseHandler.execute(this.deleteMappingSetUseCase, new DeleteMappingSetUseCase.RequestValues(mappingSet), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(UseCase.ResponseValue responseValue) {
                    MFLogger.d(FavoriteMappingPresenter.TAG, "deleteMappingSet - SUCCESS");
                    FavoriteMappingPresenter.this.view.hideLoading();
                    // The copy is saved before the active-set reload is started.
                    FavoriteMappingPresenter.this.copyActiveMappingSet(mappingSet);
                    // Only deleting the active set triggers an active-set reload, while the saved
                    // list is reloaded either way.
                    if (mappingSet.isActive()) {
                        FavoriteMappingPresenter.this.loadActiveFavoriteMappingSet();
                    }
                    FavoriteMappingPresenter.this.loadFavoriteMappingSets();
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    MFLogger.d(FavoriteMappingPresenter.TAG, "deleteMappingSet - ERROR");
                    FavoriteMappingPresenter.this.view.hideLoading();
                    FavoriteMappingPresenter.this.view.showGeneralError();
                }
            });
        } else {
            this.view.hideLoading();
            this.view.showGeneralError();
        }
    }

    /**
     * Skips the request when featured sets are already cached or no device serial is known.
     */
    @Override
    public void loadFeaturedMappingSetsIfEmpty() {
        List<FavoriteMappingSet> list = this.featuredMappingSets;
        if ((list == null || list.isEmpty()) && !TextUtils.isEmpty(this.deviceSerial)) {
            loadFeaturedMappingSets();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void refreshDevice() {
        this.view.refreshDevice(this.deviceSerial);
    }

    // Keeps the mappings of a deleted active set as a new, unsaved active set.
    public final void copyActiveMappingSet(FavoriteMappingSet favoriteMappingSet) {
        // Does nothing for a null or inactive set.
        if (favoriteMappingSet != null && favoriteMappingSet.isActive()) {
            FavoriteMappingSet unsavedCopy = new FavoriteMappingSet();
            unsavedCopy.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
            unsavedCopy.setMappingList(favoriteMappingSet.getMappingList());
            // The copy gets a fresh random id and an empty object id, so it does not reuse the
            // deleted set's identity.
            unsavedCopy.setId(UUID.randomUUID().toString());
            unsavedCopy.setObjectId("");
            unsavedCopy.setUpdateAt(System.currentTimeMillis());
            unsavedCopy.setDeviceFamily(favoriteMappingSet.getDeviceFamily());
            unsavedCopy.setActive(true);
            AppDataProvider.getInstance().getDeviceProvider().addOrUpdateMappingSet(unsavedCopy);
        }
    }

    /**
     * Two chained steps: fetch the device's default set, then make it active. A failure in the
     * first step only hides the loading indicator, and no error is shown.
     */
    @Override
    public void resetToDefault() {
        this.view.showLoading();
        MFLogger.d(TAG, "resetToDefault getDefaultMappingSet");
        this.useCaseHandler.execute(this.getDefaultMappingSetUseCase, new GetDefaultMappingSetUseCase.GetDefaultMappingSetRequest(this.deviceSerial), new UseCase.UseCaseCallback<GetDefaultMappingSetUseCase.GetDefaultMappingSetResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetDefaultMappingSetUseCase.GetDefaultMappingSetResponse getDefaultMappingSetResponse) {
                MFLogger.d(FavoriteMappingPresenter.TAG, "resetToDefault getDefaultMappingSet onSuccess");
                FavoriteMappingSet mappingSet = getDefaultMappingSetResponse.getMappingSet();
                MFLogger.d(FavoriteMappingPresenter.TAG, "resetToDefault SetActiveMappingSet");
                // The default set is activated with the serial held when the first step completes.
                FavoriteMappingPresenter.this.useCaseHandler.execute(FavoriteMappingPresenter.this.setActiveMappingSetUseCase, new SetLinkMappingUseCase2.RequestValues(FavoriteMappingPresenter.this.deviceSerial, mappingSet), new UseCase.UseCaseCallback<SetLinkMappingUseCase2.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetLinkMappingUseCase2.ResponseValue responseValue) {
                        MFLogger.d(FavoriteMappingPresenter.TAG, "resetToDefault SetActiveMappingSet onSuccess - mappingSet: " + responseValue.getMappingSet());
                        FavoriteMappingPresenter.this.activeMappingSet = responseValue.getMappingSet();
                        if (FavoriteMappingPresenter.this.activeMappingSet != null) {
                            FavoriteMappingPresenter.this.view.showActiveMappingSet(FavoriteMappingPresenter.this.activeMappingSet, DeviceIdentityUtils.getDeviceFamily(FavoriteMappingPresenter.this.deviceSerial), true);
                        }
                        FavoriteMappingPresenter.this.loadFavoriteMappingSets();
                        FavoriteMappingPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(FavoriteMappingPresenter.TAG, "resetToDefault SetActiveMappingSet onError");
                        FavoriteMappingPresenter.this.view.showGeneralError();
                        FavoriteMappingPresenter.this.view.hideLoading();
                    }
                });
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(FavoriteMappingPresenter.TAG, "resetToDefault getDefaultMappingSet onError");
                FavoriteMappingPresenter.this.view.hideLoading();
            }
        });
    }

    /**
     * activeMappingSet is null until a load or activation has produced one, and is passed through
     * as is.
     */
    @Override
    public void syncActiveMappingSet() {
        this.view.syncActiveMappingSet(this.activeMappingSet, this.deviceSerial);
    }

    /**
     * Shows the first mapping bound to the gesture. A null or empty mapping list shows the empty
     * state; when no mapping matches, the view is left unchanged.
     */
    @Override
    public void triggerGesture(Gesture gesture) {
        FavoriteMappingSet favoriteMappingSet = this.activeMappingSet;
        if (favoriteMappingSet != null && favoriteMappingSet.getMappingList() != null && this.activeMappingSet.getMappingList().size() != 0) {
            Iterator<Mapping> it = this.activeMappingSet.getMappingList().iterator();
            while (it.hasNext()) {
                Mapping mapping = it.next();
                if (mapping.getGesture() == gesture) {
                    this.view.showGestureMapping(mapping, this.deviceSerial);
                    return;
                }
            }
        } else {
            this.view.showEmptyMapping();
        }
    }

    /**
     * Fetches the device's active set and shows it. The last argument to showActiveMappingSet is
     * true only for user-saved sets. Errors are only logged.
     */
    public final void loadActiveFavoriteMappingSet() {
        MFLogger.d(TAG, "loadActiveFavoriteMappingSet - deviceSerial: " + this.deviceSerial);
        this.useCaseHandler.execute(this.getActiveFavoriteMappingSetUseCase, new GetActiveFavoriteMappingSetUseCase.RequestValues(this.deviceSerial), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues responseValues) {
                FavoriteMappingPresenter.this.activeMappingSet = responseValues.getMappingSet();
                MFLogger.d(FavoriteMappingPresenter.TAG, "loadActiveFavoriteMappingSet onSuccess - activeMappingSet: " + FavoriteMappingPresenter.this.activeMappingSet);
                // The type decides both the display name and the final flag; any other type is not
                // shown.
                switch (FavoriteMappingPresenter.this.activeMappingSet.getType()) {
                    case DEFAULT:
                        // A default set keeps its own name and gets the localized favorite name
                        // only when that is empty.
                        if (TextUtils.isEmpty(FavoriteMappingPresenter.this.activeMappingSet.getName())) {
                            FavoriteMappingPresenter.this.activeMappingSet.setName(ResourceHelper.getString(PortfolioApp.getInstance(), com.emporioarmani.connected.R.string.fossil_favorite));
                        }
                        FavoriteMappingPresenter.this.view.showActiveMappingSet(FavoriteMappingPresenter.this.activeMappingSet, DeviceIdentityUtils.getDeviceFamily(FavoriteMappingPresenter.this.deviceSerial), false);
                        return;
                    case FEATURE:
                        FavoriteMappingPresenter.this.view.showActiveMappingSet(FavoriteMappingPresenter.this.activeMappingSet, DeviceIdentityUtils.getDeviceFamily(FavoriteMappingPresenter.this.deviceSerial), false);
                        return;
                    case USER_NOT_SAVED:
                        // Unsaved sets always take the localized customized name, replacing
                        // whatever name they carried.
                        FavoriteMappingPresenter.this.activeMappingSet.setName(ResourceHelper.getString(PortfolioApp.getInstance(), com.emporioarmani.connected.R.string.customized));
                        FavoriteMappingPresenter.this.view.showActiveMappingSet(FavoriteMappingPresenter.this.activeMappingSet, DeviceIdentityUtils.getDeviceFamily(FavoriteMappingPresenter.this.deviceSerial), false);
                        return;
                    case USER_SAVED:
                        FavoriteMappingPresenter.this.view.showActiveMappingSet(FavoriteMappingPresenter.this.activeMappingSet, DeviceIdentityUtils.getDeviceFamily(FavoriteMappingPresenter.this.deviceSerial), true);
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(FavoriteMappingPresenter.TAG, "loadActiveFavoriteMappingSet onError");
            }
        });
    }

    /**
     * Rebuilds the saved-set list from scratch on each success, keeping only USER_SAVED sets. A
     * null result gives an empty list.
     */
    public final void loadFavoriteMappingSets() {
        this.useCaseHandler.execute(this.getAllLocalMappingSetUseCase, new GetAllLocalMappingSetUseCase.RequestValues(this.deviceSerial), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                List<FavoriteMappingSet> favoriteMappingSets = ((GetAllLocalMappingSetUseCase.ResponseValue) responseValue).getFavoriteMappingSets();
                FavoriteMappingPresenter.this.favoriteMappingSets = new ArrayList();
                if (favoriteMappingSets != null) {
                    for (FavoriteMappingSet favoriteMappingSet : favoriteMappingSets) {
                        if (favoriteMappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_SAVED) {
                            FavoriteMappingPresenter.this.favoriteMappingSets.add(favoriteMappingSet);
                        }
                    }
                }
                FavoriteMappingPresenter.this.view.showFavoriteMappingSets(FavoriteMappingPresenter.this.favoriteMappingSets);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                // On error the view gets an empty list, but the cached favoriteMappingSets keeps
                // its previous value.
                FavoriteMappingPresenter.this.view.showFavoriteMappingSets(new ArrayList());
            }
        });
    }

    /**
     * The result is stored as returned and may be null, which loadFeaturedMappingSetsIfEmpty
     * treats as empty. Errors are only logged and keep the previous list.
     */
    public final void loadFeaturedMappingSets() {
        this.useCaseHandler.execute(this.getDefaultSlimFeatureListUseCase, new GetFavoriteMappingSetsUseCase.RequestValues(this.deviceSerial), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                MFLogger.d(FavoriteMappingPresenter.TAG, "loadListFeaturedFavoriteMappingSet() - execute getFeaturedFavoriteMappingList success");
                FavoriteMappingPresenter.this.featuredMappingSets = ((GetFavoriteMappingSetsUseCase.ResponseValue) responseValue).getFavoriteMappingSets();
                FavoriteMappingPresenter.this.view.showFeaturedMappingSets(FavoriteMappingPresenter.this.featuredMappingSets);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(FavoriteMappingPresenter.TAG, "loadListFeaturedFavoriteMappingSet() - execute getFeaturedFavoriteMappingList error");
            }
        });
    }

    /**
     * Today's step count as of now is cast to int before going to the view with the device family.
     */
    public final void updateStepsGoal() {
        int currentSteps = (int) FitnessHelper.getInstance().getSteps(Calendar.getInstance().getTime(), true);
        MFLogger.d(TAG, "updateStepsGoal() - currentSteps = " + currentSteps);
        this.view.updateStepsGoal(DeviceIdentityUtils.getDeviceFamily(this.deviceSerial), currentSteps);
    }
}
