/*
 * Runs the add-favorite flow as a chain of use cases through the handler. addFavorite saves a
 * fresh copy, its success triggers activateFavorite, and that success may delete the source set
 * before closing the view. Every failure path hides the loading indicator and shows the
 * cannot-change dialog, so the view leaves the loading state on every outcome. start and stop
 * bracket the activation use case's registration.
 */
package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.UUID;

/**
 * Saves the given mapping set under a new name as a user favorite, then makes that favorite the
 * device's active set. An unsaved set it replaces is deleted afterwards.
 */
public class AddFavoriteSlimPresenter implements AddFavoritePresenter {
    public final AddFavoriteView view;
    public final String deviceSerial;
    public final FavoriteMappingSet mappingSet;
    public final DeleteMappingSetUseCase deleteMappingSetUseCase;
    public final AddOrUpdateMappingSetUseCase addOrUpdateMappingSetUseCase;
    public final SetLinkMappingUseCase2 setActiveMappingSetUseCase;
    public final UseCaseHandler useCaseHandler;
    public String token;

    public AddFavoriteSlimPresenter(AddFavoriteView view, String deviceSerial, FavoriteMappingSet mappingSet, DeleteMappingSetUseCase deleteMappingSetUseCase, AddOrUpdateMappingSetUseCase addOrUpdateMappingSetUseCase, SetLinkMappingUseCase2 setActiveMappingSetUseCase, UseCaseHandler useCaseHandler) {
        // Each argument goes through checkNotNull with its own message before it is kept.
        this.view = Preconditions2.checkNotNull(view, "view cannot be null!");
        this.deviceSerial = Preconditions2.checkNotNull(deviceSerial, "deviceSerial cannot be null!");
        this.mappingSet = Preconditions2.checkNotNull(mappingSet, "mappingSet cannot be null!");
        this.deleteMappingSetUseCase = Preconditions2.checkNotNull(deleteMappingSetUseCase, "deleteMappingSet cannot be null!");
        this.addOrUpdateMappingSetUseCase = Preconditions2.checkNotNull(addOrUpdateMappingSetUseCase, "addOrUpdateMappingSet cannot be null!");
        this.setActiveMappingSetUseCase = Preconditions2.checkNotNull(setActiveMappingSetUseCase, "setActiveMappingSet cannot be null!");
        this.useCaseHandler = Preconditions2.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
    }

    /**
     * Gives the view this presenter; AddFavoriteSlimPresenter_MembersInjector calls it after
     * construction.
     */
    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        this.setActiveMappingSetUseCase.register();
    }

    @Override
    public void stop() {
        this.setActiveMappingSetUseCase.unregister();
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public String getDeviceSerial() {
        return this.deviceSerial;
    }

    /**
     * Saves a copy of the mapping set named name as USER_SAVED (locally and on the server), then
     * sends it to the device as the active set.
     */
    @Override
    public void addFavorite(String name) {
        this.view.showLoading();
        final FavoriteMappingSet favorite = this.mappingSet.clone();
        // The copy gets a new random id and an empty objectId, which AddOrUpdateMappingSetRequest
        // leaves out of its body. It also gets the user's name and the USER_SAVED type, while the
        // source set keeps its own type for the later check.
        favorite.setId(UUID.randomUUID().toString());
        favorite.setObjectId("");
        favorite.setName(name);
        favorite.setType(FavoriteMappingSet.MappingSetType.USER_SAVED);
        // Saved as inactive; the device is switched to it only by activateFavorite, after the save
        // succeeds.
        favorite.setActive(false);
        // Creation time in milliseconds since the epoch.
        favorite.setCreateAt(System.currentTimeMillis());
        // Only a successful save leads on to activation; a failed save ends the flow with the
        // dialog, and the screen stays open.
        this.useCaseHandler.execute(this.addOrUpdateMappingSetUseCase, new AddOrUpdateMappingSetUseCase.AddOrUpdateMappingSetRequest(favorite, this.deviceSerial), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                AddFavoriteSlimPresenter.this.activateFavorite(favorite);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                AddFavoriteSlimPresenter.this.view.hideLoading();
                AddFavoriteSlimPresenter.this.view.showCannotChangeDialog();
            }
        });
    }

    /**
     * Sends the saved favorite to the device with deviceSerial. On success the view closes with a
     * result; on failure it stays open and shows the dialog.
     */
    public final void activateFavorite(FavoriteMappingSet favorite) {
        this.useCaseHandler.execute(this.setActiveMappingSetUseCase, new SetLinkMappingUseCase2.RequestValues(this.deviceSerial, favorite), new UseCase.UseCaseCallback<SetLinkMappingUseCase2.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(SetLinkMappingUseCase2.ResponseValue responseValue) {
                // The unsaved set now lives on as the saved favorite.
                if (AddFavoriteSlimPresenter.this.mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
                    // Both callbacks of this delete are empty, so its result never reaches the
                    // view; the lines after it close the screen whatever the delete returns.
                    AddFavoriteSlimPresenter.this.useCaseHandler.execute(AddFavoriteSlimPresenter.this.deleteMappingSetUseCase, new DeleteMappingSetUseCase.RequestValues(AddFavoriteSlimPresenter.this.mappingSet), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(UseCase.ResponseValue responseValue) {
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorValue) {
                        }
                    });
                }
                AddFavoriteSlimPresenter.this.view.hideLoading();
                AddFavoriteSlimPresenter.this.view.finishWithResult();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                AddFavoriteSlimPresenter.this.view.hideLoading();
                AddFavoriteSlimPresenter.this.view.showCannotChangeDialog();
            }
        });
    }
}
