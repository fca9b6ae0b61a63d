/*
 * Actions the main link-slim view can request: activating or deleting a favorite mapping set by
 * id, device refresh, reset, syncing the active set and gestures.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

/**
 * What the main link-slim view asks of its presenter.
 */
public interface LinkSlimMainPresenter extends BasePresenter {
    void activateFavoriteMappingSet(String mappingSetId);

    void deleteFavoriteMappingSet(String mappingSetId);

    void loadFeaturedMappingSetsIfEmpty();

    void onVisibilityChanged(boolean visible);

    void refreshDevice();

    void resetToDefault();

    void syncActiveMappingSet();

    void triggerGesture(Gesture gesture);
}
