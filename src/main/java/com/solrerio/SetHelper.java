package com.solrerio;

import com.google.common.collect.Iterators;
import com.google.common.collect.Multiset;
import com.google.common.collect.Sets;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetHelper {

    public static <E> HashSet<E> newHashSet() {
        return new HashSet<E>();
    }

    public static <E> LinkedHashSet<E> newLinkedHashSetWithCapacity(int expectedSize) {
        return Sets.newLinkedHashSetWithExpectedSize(expectedSize);
    }

    public static <E> HashSet<E> newHashSetWithCapacity(int expectedSize) {
        return Sets.newHashSetWithExpectedSize(expectedSize);
    }

    public static int hashCodeOfSet(Set<?> s) {
        int hashCode = 0;
        for (Object o : s) {
            hashCode += o != null ? o.hashCode() : 0;
            // The double bitwise NOT leaves the value unchanged. Overflow wraps, so the result
            // matches the Set.hashCode rule of summing the element hashes.
            hashCode = ~~hashCode;
        }
        return hashCode;
    }

    public static boolean setEquals(Set<?> s, Object object) {
        if (s == object) {
            return true;
        }
        if (object instanceof Set) {
            Set<?> o = (Set<?>) object;

            try {
                // Sets of equal size where one contains all of the other are equal. Collections
                // that reject null or foreign types during the check count as not equal, instead
                // of throwing.
                return s.size() == o.size() && s.containsAll(o);
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    public static boolean removeAllFromIterator(Set<?> set, Iterator<?> iterator) {
        boolean changed = false;
        while (iterator.hasNext()) {
            // Keeps going after the first removal, so every element is tried and duplicates in the
            // input do no harm.
            changed |= set.remove(iterator.next());
        }
        return changed;
    }

    public static boolean removeAllFromCollection(Set<?> set, Collection<?> stuffToRemove) {
        Preconditions2.checkNotNull(stuffToRemove);
        if (stuffToRemove instanceof Multiset) {
            // Only distinct elements matter for removal, so the element set of a counted set is
            // used instead of every copy.
            stuffToRemove = ((Multiset<?>) stuffToRemove).elementSet();
        }
        // when the collection to remove is a larger set, iterate over this set instead
        if (stuffToRemove instanceof Set && stuffToRemove.size() > set.size()) {
            // Walking the smaller set and checking membership in the larger one avoids a removal
            // call for each element of the larger collection.
            return Iterators.removeAll(set.iterator(), stuffToRemove);
        }
        return removeAllFromIterator(set, stuffToRemove.iterator());
    }

    public abstract static class CollectionAwareSet<E> extends AbstractSet<E> {
        @Override
        public boolean removeAll(Collection<?> stuffToRemove) {
            return SetHelper.removeAllFromCollection(this, stuffToRemove);
        }

        @Override
        public boolean retainAll(Collection<?> c) {
            // Checks for null first, so a null collection fails even when this set is empty.
            Preconditions2.checkNotNull(c);
            return super.retainAll(c);
        }
    }
}
