package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

/**
 * Pairs a profile with a mapping. Both references are fixed once the entry is built, and nulls are
 * accepted.
 */
public class ButtonMappingEntry {

    public final MappingProfile profile;
    public final Mapping mapping;

    public ButtonMappingEntry(MappingProfile senseProfile, Mapping buttonMapping) {
        profile = senseProfile;
        mapping = buttonMapping;
    }

    public MappingProfile getProfile() {
        return profile;
    }

    public Mapping getMapping() {
        return mapping;
    }
}
