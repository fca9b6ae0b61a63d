package com.solrerio;

/**
 * Fixed int ids used as resource references; they must match the packaged resources.
 */
public final class RoundCornerProgressBarDefaults {
    public static final int round_corner_progress_bar_background_default = 2131100302;
    public static final int round_corner_progress_bar_progress_default = 2131100303;
    public static final int round_corner_progress_bar_secondary_progress_default = 2131100304;
}
