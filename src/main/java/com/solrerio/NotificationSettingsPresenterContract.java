package com.solrerio;

import com.portfolio.platform.data.ColorOption;

/**
 * What the notification colour editor asks of its presenter.
 */
public interface NotificationSettingsPresenterContract {
    void start();

    void setUseEmail(boolean useEmail);

    void setUseCall(boolean useCall);

    void setUseSms(boolean useSms);

    void setVibration(boolean vibration);

    ColorOption getColorOption();

    void setColorOption(ColorOption colorOption);
}
