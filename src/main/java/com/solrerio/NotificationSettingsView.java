package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

/**
 * View contract for the notification-settings screen, driven by an EditNotificationPresenter; one
 * interface covers app filters, contacts and generic models.
 */
public interface NotificationSettingsView  extends BaseView<EditNotificationPresenter> {
    
    void hideLoading();
    
    void setRefreshing(boolean isRefreshing);
    
    void setAllEnabled(boolean isEnabled);
    
    void setSwitchChecked(boolean isChecked);

    void showAppFilter(AppFilter appFilter);

    void showContact(Contact contact);

    void showModel(BaseModel model);

    void showModelDetails(BaseModel model);

    void showModelSummary(BaseModel model);

    /**
     * Shows or hides the parts of the screen that depend on the device family.
     */
    void showDeviceType(MFDeviceFamily deviceFamily);

    void showEmpty();

    void showLoading();

    
    void finish();

    void setLoadingEnabled(boolean enabled);

    void setButtonEnabled(boolean enabled);

    /**
     * Takes a string resource id, not literal text.
     */
    void showMessage(int messageId);
    
}
