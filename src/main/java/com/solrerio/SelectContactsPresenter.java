package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.ContactWrapper;

import java.util.List;

public class SelectContactsPresenter implements ContactView {
    public static final String TAG = "sv1";
    public final GetContactsUseCase getContacts;
    public final String deviceId;
    public final SaveContactsUseCase saveContacts;
    public final UseCaseHandler useCaseHandler;
    public final NotificationContactsView view;
    public boolean fromSetup;
    public int selectedCount;
    private boolean setupSelectionCleared;

    public SelectContactsPresenter(NotificationContactsView view, String deviceId, boolean fromSetup, UseCaseHandler useCaseHandler, GetContactsUseCase getContacts, SaveContactsUseCase saveContacts) {
        // -1 means contacts have not been loaded yet; start() only fetches while it stays -1, so a
        // later start() does not reload and overwrite local selection changes.
        this.selectedCount = -1;
        Preconditions2.checkNotNull((Object) view, "view cannot be null!");
        this.view = view;
        Preconditions2.checkNotNull((Object) deviceId, "deviceId cannot be null!");
        this.deviceId = deviceId;
        this.fromSetup = fromSetup;
        Preconditions2.checkNotNull((Object) useCaseHandler, "useCaseHandler cannot be null!");
        this.useCaseHandler = useCaseHandler;
        Preconditions2.checkNotNull((Object) getContacts, "getContacts cannot be null!");
        this.getContacts = getContacts;
        Preconditions2.checkNotNull((Object) saveContacts, "saveContacts cannot be null!");
        this.saveContacts = saveContacts;
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        if (this.selectedCount == -1) {
            this.view.showLoadingDialog();
            MFLogger.d(TAG, "start GetContacts");
            this.useCaseHandler.execute(this.getContacts, new GetContactsUseCase.GetContactsRequest(this.deviceId), new UseCase.UseCaseCallback<GetContactsUseCase.GetContactsResponse, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(GetContactsUseCase.GetContactsResponse response) {
                    MFLogger.d(SelectContactsPresenter.TAG, "start GetContacts onSuccess");
                    SelectContactsPresenter.this.view.hideLoadingDialog();
                    int count = response.getSelectedCount();
                    // Any saved selection means the device is already configured, so the
                    // setup-only behaviour (empty message, reset on first tap) is switched off for
                    // good.
                    if (count > 0) {
                        SelectContactsPresenter.this.fromSetup = false;
                    }
                    SelectContactsPresenter.this.selectedCount = count;
                    SelectContactsPresenter.this.view.updateContacts(response.getContacts());
                    boolean displayEmptyMessage = false;
                    NotificationContactsView contactsView = SelectContactsPresenter.this.view;
                    // The empty message shows only during setup with nothing selected; outside
                    // setup an empty selection is a valid state.
                    if (SelectContactsPresenter.this.selectedCount == 0 && SelectContactsPresenter.this.fromSetup) {
                        displayEmptyMessage = true;
                    }
                    contactsView.updateNextButton(displayEmptyMessage);
                    SelectContactsPresenter.this.view.showSelectedCount(SelectContactsPresenter.this.selectedCount, !SelectContactsPresenter.this.fromSetup);
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    MFLogger.d(SelectContactsPresenter.TAG, "start GetContacts onError");
                    SelectContactsPresenter.this.view.hideLoadingDialog();
                }
            });
        }
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    /**
     * Toggles one contact. During setup the first tap clears every prior selection and counts from
     * zero, so a setup tap always starts a fresh choice.
     */
    @Override
    public void showContact(ContactWrapper contact) {
        boolean isSelected = contact.isSelected();
        if (this.fromSetup && !this.setupSelectionCleared) {
            this.view.clearSelection();
            this.selectedCount = 0;
            this.setupSelectionCleared = true;
            isSelected = false;
        }
        if (isSelected) {
            contact.setSelected(false);
            this.selectedCount--;
        } else if (this.selectedCount < 6) {
            contact.setSelected(true);
            this.selectedCount++;
        }
        this.view.showSelectedCount(this.selectedCount, !this.fromSetup);
    }

    @Override
    public void showContacts(List<ContactWrapper> contactWrappers) {
        this.useCaseHandler.execute(this.saveContacts, new SaveContactsUseCase.SaveRequestValue(this.deviceId, contactWrappers), new UseCase.UseCaseCallback<SaveContactsUseCase.SaveResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(SaveContactsUseCase.SaveResponseValue response) {
                SelectContactsPresenter.this.view.onContactSelected(SelectContactsPresenter.this.deviceId, SelectContactsPresenter.this.fromSetup, response.getColor(), response.getHourNotification());
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
            }
        });
    }
}
