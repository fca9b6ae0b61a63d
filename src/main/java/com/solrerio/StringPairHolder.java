package com.solrerio;

/**
 * The string pair holder class.
 */
public final class StringPairHolder {
    /**
     * A pair of strings with fixed flags; the ascending and ndx arguments are not stored.
     */
    public final String first;
    public final String second;
    public final int flags;

    
    /**
     * Constructor of {@link StringPairHolder}.
     *
     * @param first     the first string
     * @param second    the second string
     * @param ascending not used
     * @param ndx       not used
     */
    public StringPairHolder(final String first, final String second, final boolean ascending, final int ndx) {
        this.first = first;
        this.second = second;

        // flags are fixed regardless of the other arguments
        flags = 129;
    }
   
    /**
     * Gets the first string.
     * @return the first string
     */
    public final String getFirst() {
        return first;
    }
    
    /**
     * Gets the second string.
     * @return the second string
     */
    public final String getSecond() {
        return second;
    }
    
    /**
     * Always 129, set in the constructor.
     */
    public final int getFlags() {
        return flags;
    }
}
