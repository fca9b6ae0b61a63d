/*
 * The calls a notification settings presenter makes to fill the colour editor of one contact or
 * app: which item it is, its email, call and SMS switches, vibration-only, the colours of the
 * device family with the current one, and whether the settings changed.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.data.ColorOption;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;

import java.util.List;

/**
 * The notification colour editor of one contact or app as its presenter drives it.
 */
public interface NotificationEditColorView extends BaseView<NotificationSettingsPresenterContract> {
    void showContact(Contact contact);

    void showAppFilter(AppFilter appFilter);

    void showUseEmail(boolean useEmail);

    void showUseCall(boolean useCall);

    void showUseSms(boolean useSms);

    void showVibration(boolean vibration);

    void showColorOption(String deviceId, ColorOption colorOption);

    /** The colours the device family can show. */
    void showColorOptions(List<ColorOption> colorOptions);

    void showDeviceFeature(MFDeviceFamily deviceFamily);

    void setSettingsChanged(boolean changed);
}
