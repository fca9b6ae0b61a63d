/*
 * Actions the link screen calls on its presenter: applying mappings and link modes, the onboarding
 * opt-out, disabling the link, and ringtone or music choices with preview start and stop.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.LinkMode;

/**
 * What the link screen asks of its presenter.
 */
public interface LinkPresenterContract extends BasePresenter {
    void applyCurrentMappings();

    void applyLinkMode(LinkMode linkMode);

    void refreshLinkMode();

    void setDoNotShowOnboarding(boolean isChecked);

    void disableLink();

    void onRingtoneSelected(int ringtoneIndex);

    void onMusicModeSelected(int mode);

    void previewRingtone(int ringtoneIndex);

    void stopPreview();
}
