package com.solrerio;

/**
 * Immutable pair of a GoalAddDetailView and a string.
 */
public class BoundValue {
    public final GoalAddDetailView type;
    public final String name;

    public BoundValue(GoalAddDetailView type, String name, String valueType) {
        this.type = type;
        this.name = valueType;
    }

    public String getName() {
        return this.name;
    }

    public GoalAddDetailView getType() {
        return this.type;
    }
}
