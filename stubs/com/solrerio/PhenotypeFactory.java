// Stand-in for Play Services' phenotype flag factory (phenotype not served): where a set of
// flags lives and the prefix of their names.
package com.solrerio;

/**
 * The source and name prefix shared by a set of flags.
 */
public final class PhenotypeFactory {
    public final FlagValueSource source;
    public final String prefix;

    public PhenotypeFactory(FlagValueSource source, String prefix) {
        this.source = source;
        this.prefix = prefix;
    }
}
