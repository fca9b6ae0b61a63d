/*
 * Calls the select-feature view makes on its presenter: setting and applying an action, previewing
 * and naming ringtones, reading the current mapping, and opening an action's own screen.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

/**
 * What the select-feature view asks of its presenter.
 */
public interface ActionMappingPresenterContract extends BasePresenter {
    void requestSetAction(int action);

    void applyMapping(int action);

    void previewRingtone(int position);

    void stopPreview();

    void setRingtoneName(String name);

    Mapping getCurrentMapping();

    void setPendingAction(int action);

    void openActionScreen(int action);

    void showDeviceFamily();
}
