package com.solrerio;

/**
 * Immutable pair of a GoalAddDetailViewContract and a string.
 */
public class BoundValue {
    public final GoalAddDetailViewContract type;
    public final String name;

    public BoundValue(GoalAddDetailViewContract type, String name, String valueType) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public GoalAddDetailViewContract getType() {
        return this.type;
    }
}
