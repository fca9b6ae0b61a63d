package com.portfolio.platform.activity;

import com.solrerio.BaseContactSearchActivity;

/**
 * Adds nothing of its own; it is the concrete activity for BaseContactSearchActivity.
 */
public class ContactSearchActivity extends BaseContactSearchActivity {
}
