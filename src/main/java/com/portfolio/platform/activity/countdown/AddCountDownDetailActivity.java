package com.portfolio.platform.activity.countdown;

/**
 * The add/edit countdown screen as the app starts it; all its behaviour is in the base class.
 */
public class AddCountDownDetailActivity extends BaseAddCountDownDetailActivity {
}
