package com.solrerio;

import android.util.Log;

public final class LongPhenotypeFlag extends PhenotypeFlag {
    public LongPhenotypeFlag(PhenotypeFactory factory, String name, Long defaultValue) {
        super(factory, name, defaultValue, null);
    }

    @Override // com.solrerio.PhenotypeFlag
    public final Object parseValue(Object objectValue) {
        return parseLong(objectValue);
    }

    public final Long parseLong(Object objectValue) {
        if (objectValue instanceof Long) {
            return (Long) objectValue;
        }
        if (objectValue instanceof String) {
            try {
                return Long.valueOf(Long.parseLong((String) objectValue));
            } catch (NumberFormatException e) {
            }
        }
        String flagName = super.getFlagName();
        String valueOf = String.valueOf(objectValue);
        int length = String.valueOf(flagName).length();
        int length2 = String.valueOf(valueOf).length();
        StringBuilder sb = new StringBuilder(length + 25 + length2);
        sb.append("Invalid long value for ");
        sb.append(flagName);
        sb.append(": ");
        sb.append(valueOf);
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
