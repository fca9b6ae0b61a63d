package com.solrerio;

/**
 * Resource ids for the pull-to-refresh strings; the values must match the generated resource
 * table.
 */
public final class CubePtrIds {
    public static final int cube_ptr_hours_ago = 2131689843;
    public static final int cube_ptr_last_update = 2131689844;
    public static final int cube_ptr_minutes_ago = 2131689845;
    public static final int cube_ptr_pull_down = 2131689846;
    public static final int cube_ptr_pull_down_to_refresh = 2131689847;
    public static final int cube_ptr_refresh_complete = 2131689848;
    public static final int cube_ptr_refreshing = 2131689849;
    public static final int cube_ptr_release_to_refresh = 2131689850;
    public static final int cube_ptr_seconds_ago = 2131689851;
}
