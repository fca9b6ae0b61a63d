package com.portfolio.platform.activity;

import com.solrerio.BaseBestDayActivity;

/**
 * Adds nothing of its own; it is the concrete activity for BaseBestDayActivity.
 */
public class BestDayActivity extends BaseBestDayActivity {
}
