package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;

import java.util.List;

/**
 * Callbacks for changes to the gesture-to-mapping assignments; each one passes the affected
 * gesture, the mapping and a list of mappings.
 */
public interface ButtonMappingView extends BasePresenter {
    void onMappingAdded(Gesture gesture, Mapping mapping, List<Mapping> list);

    void onMappingDeleted(Gesture gesture, Mapping mapping, List<Mapping> list);

    void onMappingSet(Gesture gesture, Mapping mapping, List<Mapping> list);

    void onMappingUpdated(Gesture gesture, Mapping mapping, List<Mapping> list);

    void onStatusChanged(int i);

    void onFailed(int i);
}
