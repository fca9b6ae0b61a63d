package com.solrerio;

import com.google.android.gms.internal.measurement.zzte;

import java.util.Comparator;

// Orders byte strings byte by byte, then by length.
public final class LexicographicByteComparator implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Arguments that are not zzte throw ClassCastException.
        zzte firstBytes = (zzte) first;
        zzte secondBytes = (zzte) second;
        ByteIterator firstIterator = firstBytes.iterator();
        ByteIterator secondIterator = secondBytes.iterator();

        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            // Each byte goes through zzte.zzb before comparing. The first differing byte decides.
            int result = Integer.compare(zzte.zzb(firstIterator.nextByte()), zzte.zzb(secondIterator.nextByte()));
            if (result != 0) {
                return result;
            }
        }

        // With equal prefixes the shorter string sorts first, e.g. {1,2} before {1,2,3}.
        return Integer.compare(firstBytes.size(), secondBytes.size());
    }
}
