/*
 * Calls the presenter makes on the main link-slim screen: loading state, device availability, the
 * active, favorite and featured mapping sets, errors, gesture mappings and the steps goal.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

/**
 * View of the main link-slim screen, driven by FavoriteMappingPresenter.
 */
public interface LinkSlimMainView {
    void setPresenter(LinkSlimMainPresenter presenter);

    void showLoading();

    void hideLoading();

    void setDeviceAvailable(boolean available);

    void refreshDevice(String deviceSerial);

    void showActiveMappingSet(FavoriteMappingSet mappingSet, MFDeviceFamily deviceFamily, boolean isSaved);

    void showFavoriteMappingSets(List<FavoriteMappingSet> mappingSets);

    void showFeaturedMappingSets(List<FavoriteMappingSet> mappingSets);

    void showGeneralError();

    void showActivateMappingSetFailed();

    /**
     * Both syncActiveMappingSet and showGestureMapping carry a device serial, so the view acts on
     * the serial it is given.
     */
    void syncActiveMappingSet(FavoriteMappingSet mappingSet, String deviceSerial);

    void showGestureMapping(Mapping mapping, String deviceSerial);

    void showEmptyMapping();

    void updateStepsGoal(MFDeviceFamily deviceFamily, int steps);
}
