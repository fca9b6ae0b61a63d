package com.solrerio;

import java.math.BigDecimal;

public class MicroUnit extends SelfTypedBase<MicroUnit> {
    /**
     * Factor for converting between whole units and micro units, so 1 unit equals 1,000,000 micro
     * units.
     */
    public static final BigDecimal MILLION = BigDecimal.valueOf(1000000L);
}
