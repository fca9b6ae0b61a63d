package com.portfolio.platform.activity;

/**
 * Uses the base email-my-progress behaviour unchanged.
 */
public class EmailMyProgressActivity extends BaseEmailMyProgressActivity {
}
