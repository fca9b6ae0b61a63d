package com.solrerio;

import com.google.common.collect.Ordering;
import com.google.common.collect.SortedMultiset;

import java.util.Comparator;
import java.util.SortedSet;

public final class SortedComparators {
    /**
     * True only when the iterable is a sorted set or a sorted multiset view whose comparator
     * equals the given one. Any other iterable gives false, even if its elements happen to be
     * sorted.
     */
    public static boolean hasEqualComparator(Comparator<?> comparator, Iterable<?> iterable) {
        Comparator otherComparator;
        Preconditions2.checkNotNull(comparator);
        Preconditions2.checkNotNull(iterable);
        if (iterable instanceof SortedSet) {
            otherComparator = comparatorOrNatural((SortedSet) iterable);
        } else if (iterable instanceof SortedMultiset<?>) {
            otherComparator = ((SortedMultiset) iterable).comparator();
        } else {
            return false;
        }
        return comparator.equals(otherComparator);
    }

    public static <E> Comparator<? super E> comparatorOrNatural(SortedSet<E> sortedSet) {
        Comparator<? super E> comparator = sortedSet.comparator();
        // A sorted set with no comparator is ordered naturally, so it is compared as
        // Ordering.natural().
        if (comparator == null) {
            return (Comparator<? super E>) (Comparator) Ordering.natural();
        }
        return comparator;
    }
}
