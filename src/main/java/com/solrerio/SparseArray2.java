package com.solrerio;

/**
 * Maps int keys to SparseEntry values held in parallel arrays. keys[0..size) stay sorted
 * ascending, so lookups can use binary search.
 */
public final class SparseArray2 implements Cloneable {
    /**
     * Marks a removed slot. It is compared by identity, and get reports such a slot as absent.
     */
    public static final SparseEntry DELETED = new SparseEntry();
    public int[] keys;
    public int size;
    public SparseEntry[] values;

    public SparseArray2() {
        // idealIntArraySize(10) is 13, so the default holds 13 entries before growing.
        this(10);
    }

    public final SparseEntry get(int key) {
        int index = indexOfKey(key);
        if (index < 0 || this.values[index] == DELETED) {
            return null;
        }
        return this.values[index];
    }

    public final int indexOfKey(int key) {
        int lo = 0;
        int hi = this.size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = this.keys[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // A miss returns the bitwise complement of the insertion point, which is always negative.
        // With keys {2, 5, 9}, key 6 gives ~2 = -3.
        return lo ^ -1;
    }

    public SparseArray2(int initialCapacity) {
        int n = idealIntArraySize(initialCapacity);
        this.keys = new int[n];
        this.values = new SparseEntry[n];
        this.size = 0;
    }

    /**
     * Rounds need*4 bytes up to the first 2^i - 12 for i in 4..31, then converts back to elements.
     * For example, need 10 gives 40 bytes, rounded up to 52, so 13. If no candidate fits, need
     * comes back unchanged.
     */
    public static int idealIntArraySize(int need) {
        int needBytes = need * 4;
        for (int i = 4; i < 32; i++) {
            int candidate = (1 << i) - 12;
            if (needBytes <= candidate) {
                needBytes = candidate;
                break;
            }
        }
        return needBytes / 4;
    }

    public final void put(int key, SparseEntry value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // A DELETED slot at the insertion point is reused in place, without shifting and without
        // changing size.
        int insertIndex = index ^ -1;
        if (insertIndex >= this.size || this.values[insertIndex] != DELETED) {
            if (this.size >= this.keys.length) {
                // Grows to idealIntArraySize(size + 1); for example, a full array of 13 grows to
                // 29.
                int n = idealIntArraySize(this.size + 1);
                int[] nkeys = new int[n];
                SparseEntry[] nvalues = new SparseEntry[n];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }
            // Shifts the tail right by one to open insertIndex, which keeps the keys sorted.
            if (this.size - insertIndex != 0) {
                System.arraycopy(this.keys, insertIndex, this.keys, insertIndex + 1, this.size - insertIndex);
                System.arraycopy(this.values, insertIndex, this.values, insertIndex + 1, this.size - insertIndex);
            }
            this.keys[insertIndex] = key;
            this.values[insertIndex] = value;
            this.size++;
            return;
        }
        this.keys[insertIndex] = key;
        this.values[insertIndex] = value;
    }

    public final SparseEntry valueAt(int index) {
        return this.values[index];
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final int size() {
        return this.size;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SparseArray2)) {
            return false;
        }
        SparseArray2 other = (SparseArray2) o;
        // Equal only with the same size and, position by position, equal keys and equal values.
        // Slots at or past size are ignored.
        if (this.size != other.size) {
            return false;
        }
        int[] keys = this.keys;
        int[] otherKeys = other.keys;
        int n = this.size;
        boolean areEqual = true;
        int i = 0;
        while (true) {
            if (i >= n) {
                break;
            } else if (keys[i] != otherKeys[i]) {
                areEqual = false;
                break;
            } else {
                i++;
            }
        }
        if (areEqual) {
            SparseEntry[] entries = this.values;
            SparseEntry[] otherEntries = other.values;
            int entryCount = this.size;
            int j = 0;
            while (true) {
                if (j >= entryCount) {
                    break;
                } else if (!entries[j].equals(otherEntries[j])) {
                    areEqual = false;
                    break;
                } else {
                    j++;
                }
            }
        }
        return areEqual;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        int count = this.size;
        SparseArray2 clone = new SparseArray2(count);
        System.arraycopy(this.keys, 0, clone.keys, 0, count);
        for (int i = 0; i < count; i++) {
            if (this.values[i] != null) {
                clone.values[i] = this.values[i].clone();
            }
        }
        clone.size = count;
        return clone;
    }

    @Override
    public final int hashCode() {
        // Starts at 17, then for each entry computes result = (result*31 + key)*31 +
        // value.hashCode(), so equal arrays hash alike.
        int result = 17;
        for (int i = 0; i < this.size; i++) {
            result = (((result * 31) + this.keys[i]) * 31) + this.values[i].hashCode();
        }
        return result;
    }
}
