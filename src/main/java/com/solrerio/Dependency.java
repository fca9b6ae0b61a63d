package com.solrerio;

public final class Dependency {

    public final Class<?> dependencyType;

    public final int requiredFlag;

    public final int directFlag;

    /**
     * Creates a required, direct dependency on the given type.
     *
     * @param anInterface A {@link Dependency#dependencyType}.
     */
    public static Dependency required(Class<?> anInterface) {
        // Flag 1 means required and 0 means direct.
        return new Dependency(anInterface, 1, 0);
    }

    /**
     * @param anInterface A {@link Dependency#dependencyType}.
     */
    public Dependency(Class<?> anInterface, int required, int direct) {
        // The type must be non-null, since equals and hashCode depend on it.
        Preconditions.checkNotNull(anInterface, "Null dependency anInterface.");
        dependencyType = anInterface;
        requiredFlag = required;
        directFlag = direct;
    }

    /**
     * True if the dependency is required.
     */
    public final boolean isRequired() {
        // Only the value 1 counts as required.
        return requiredFlag == 1;
    }

    /**
     * True if the dependency is direct.
     */
    public final boolean isDirect() {
        // The meaning is inverted here: 0 means direct, and any other value means not direct.
        return directFlag == 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Dependency) {
            Dependency other = (Dependency)o;
            // Types are compared by identity, which is valid for Class objects within a single
            // class loader.
            return dependencyType == other.dependencyType &&
                    requiredFlag == other.requiredFlag &&
                    directFlag == other.directFlag;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // All three fields are mixed with the prime 1000003, so it stays consistent with equals.
        return ((dependencyType.hashCode() ^ 1000003) * 1000003 ^ requiredFlag) * 1000003 ^ directFlag;
    }

    @Override
    public final String toString() {
        return "Dependency{" +
                "anInterface=" + dependencyType +
                ", required=" + (requiredFlag == 1) +
                ", direct=" + (directFlag == 0) +
                "}";
    }

    /**
     * Returns the required type anInterface of this dependency.
     *
     * @return the requested anInterface.
     * @see Dependency#Dependency(Class, int, int).
     */
    public final Class<?> getDependencyType() {
        return dependencyType;
    }

}
