package com.solrerio;

/**
 * Style resource ids; they must stay in step with the packaged resources.
 */
public final class CardViewStyleIds {
    public static final int Base_CardView = 2131755042;
    public static final int CardView = 2131755236;
    public static final int CardView_Dark = 2131755237;
    public static final int CardView_Light = 2131755238;
}
