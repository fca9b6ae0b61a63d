package com.solrerio;

public interface FilterPredicate {

    /**
     * Called once per item, and the result decides whether that item is accepted.
     */
    boolean accept(FilterItem feature);

}
