package com.solrerio;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Presents the user-saved link mapping sets for one device serial and keeps track of whether
 * anything changed while the screen was open.
 */
public class LinkMappingPresenter implements LinkMappingContract {
    public UseCaseHandler useCaseHandler;
    public final LinkMappingView view;
    public String deviceSerial;
    public List<FavoriteMappingSet> mappingSets;
    public boolean reloadRequired = false;

    /**
     * Once set to true, this stays true: setDirty(false) only clears reloadRequired, so a later
     * refresh still reports the earlier change.
     */
    public boolean hasChanges = false;

    public SetLinkMappingUseCase2 setActiveUseCase;
    public GetAllLocalMappingSetUseCase getAllLocalUseCase;
    public DeleteMappingSetUseCase deleteUseCase;

    public LinkMappingPresenter(UseCaseHandler useCaseHandler, LinkMappingView linkMappingView, String deviceSerial, GetActiveFavoriteMappingSetUseCase getMappingSetUseCase, SetLinkMappingUseCase2 setLinkMappingUseCase, DeleteMappingSetUseCase deleteMappingSetUseCase, GetAllLocalMappingSetUseCase getAllLocalMappingSetUseCase) {
        Preconditions2.checkNotNull(deviceSerial, "deviceSerial cannot be null!");
        this.deviceSerial = deviceSerial;
        Preconditions2.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.useCaseHandler = useCaseHandler;
        Preconditions2.checkNotNull(linkMappingView, "view cannot be null!");
        this.view = linkMappingView;
        Preconditions2.checkNotNull(getAllLocalMappingSetUseCase, "getAllLocalMappingSet cannot be null!");
        this.getAllLocalUseCase = getAllLocalMappingSetUseCase;
        Preconditions2.checkNotNull(deleteMappingSetUseCase, "deleteMappingSet cannot be null!");
        this.deleteUseCase = deleteMappingSetUseCase;
        Preconditions2.checkNotNull(setLinkMappingUseCase, "setActiveMappingSet cannot be null!");
        this.setActiveUseCase = setLinkMappingUseCase;
        // The get-mapping-set use case is checked for null but not stored.
        Preconditions2.checkNotNull(getMappingSetUseCase, "getMappingSet cannot be null!");
    }

    @Override
    public void setDirty(boolean dirty) {
        this.reloadRequired = dirty;
        // The OR keeps hasChanges sticky; for example, setDirty(true) followed by setDirty(false)
        // leaves hasChanges true and reloadRequired false.
        this.hasChanges = dirty || this.hasChanges;
    }

    @Override
    public void refreshView() {
        this.view.updateChangedState(this.hasChanges);
    }

    public String getDeviceSerial() {
        return this.deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public void start() {
        // The list is fetched only on the first start or after setDirty(true), so resuming with
        // cached sets does not hit the store again.
        if (this.mappingSets == null || this.reloadRequired) {
            fetchMappingSets();
        }
        // The use case is registered on every start and unregistered in stop, so the two calls
        // must stay paired.
        this.setActiveUseCase.register();
        CommunicateMode communicateMode = CommunicateMode.SET_LINK_MAPPING;
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(communicateMode));
    }

    @Override
    public void stop() {
        this.setActiveUseCase.unregister();
    }

    public final void fetchMappingSets() {
        this.useCaseHandler.execute(this.getAllLocalUseCase, new GetAllLocalMappingSetUseCase.RequestValues(this.deviceSerial), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                // reloadRequired is cleared only on success; after an error the next start fetches
                // again.
                LinkMappingPresenter.this.reloadRequired = false;
                List<FavoriteMappingSet> list = ((GetAllLocalMappingSetUseCase.ResponseValue) responseValue).getFavoriteMappingSets();
                // A null list leaves the view and the previous mappingSets unchanged.
                if (list != null) {
                    LinkMappingPresenter.this.mappingSets = new ArrayList();
                    for (FavoriteMappingSet next : list) {
                        // Only USER_SAVED sets are listed, so the unsaved copy made by
                        // duplicateActiveSet never appears here.
                        if (next.getType() == FavoriteMappingSet.MappingSetType.USER_SAVED) {
                            LinkMappingPresenter.this.mappingSets.add(next);
                        }
                    }
                    LinkMappingPresenter.this.view.showMappingSets(LinkMappingPresenter.this.mappingSets);
                }
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                // On error the view gets an empty list, but mappingSets keeps its old value.
                LinkMappingPresenter.this.view.showMappingSets(new ArrayList());
            }
        });
    }

    public void notifyView() {
        this.view.setPresenter(this);
    }

    @Override
    public void deleteMappingSet(final String mappingSetId) {
        this.view.showLoading();
        final FavoriteMappingSet mappingSet = AppDataProvider.getInstance().getDeviceProvider().getMappingSetById(mappingSetId);
        if (mappingSet != null) {
            this.useCaseHandler.execute(this.deleteUseCase, new DeleteMappingSetUseCase.RequestValues(mappingSet), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(UseCase.ResponseValue responseValue) {
                    LinkMappingPresenter.this.view.hideLoading();
                    LinkMappingPresenter.this.hasChanges = true;
                    // Deleting the active set leaves an unsaved active copy in its place.
                    if (mappingSet.isActive()) {
                        // When the active set is duplicated, fetchMappingSets runs twice: once
                        // inside duplicateActiveSet and once on the next line.
                        LinkMappingPresenter.this.duplicateActiveSet(mappingSet);
                    }
                    LinkMappingPresenter.this.fetchMappingSets();
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    LinkMappingPresenter.this.view.hideLoading();
                    LinkMappingPresenter.this.view.showDeleteError();
                }
            });
        }
    }

    /**
     * Does nothing unless the set is non-null and active.
     */
    public final void duplicateActiveSet(FavoriteMappingSet favoriteMappingSet) {
        if (favoriteMappingSet != null && favoriteMappingSet.isActive()) {
            FavoriteMappingSet duplicate = new FavoriteMappingSet();
            duplicate.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
            // The copy receives the same list reference returned by the getter, not a copy of each
            // mapping.
            duplicate.setMappingList(favoriteMappingSet.getMappingList());
            duplicate.setId(UUID.randomUUID().toString());
            // The empty object id and the fresh UUID make the copy a new local record separate
            // from the deleted one.
            duplicate.setObjectId("");
            duplicate.setUpdateAt(System.currentTimeMillis());
            duplicate.setDeviceFamily(favoriteMappingSet.getDeviceFamily());
            duplicate.setActive(true);
            AppDataProvider.getInstance().getDeviceProvider().addOrUpdateMappingSet(duplicate);
            this.hasChanges = true;
            fetchMappingSets();
        }
    }
}
