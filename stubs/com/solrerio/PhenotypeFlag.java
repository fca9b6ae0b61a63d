// Stand-in for Play Services' phenotype flag (phenotype not served): a named value of the
// factory's source, parsed by the subclass, with its default.
package com.solrerio;

/**
 * One flag.
 */
public abstract class PhenotypeFlag {
    public final PhenotypeFactory factory;
    public final String name;
    public final Object defaultValue;

    public PhenotypeFlag(PhenotypeFactory factory, String name, Object defaultValue, Object unused) {
        this.factory = factory;
        this.name = factory.prefix == null ? name : factory.prefix + name;
        this.defaultValue = defaultValue;
    }

    /**
     * The typed value of a raw one, or null when it can't be read as this flag's type.
     */
    public abstract Object parseValue(Object value);

    public final String getFlagName() {
        return this.name;
    }
}
