package com.solrerio;

import java.util.Comparator;

/**
 * Sorts by score from high to low; Float.compare keeps NaN and -0.0 ordered consistently.
 */
public final class DescendingScoreComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ScoredItem scoredItem = (ScoredItem) first;
        ScoredItem scoredItem2 = (ScoredItem) second;
        return -Float.compare(scoredItem.getLikelihood(), scoredItem2.getLikelihood());
    }
}
