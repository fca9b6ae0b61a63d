package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Final onboarding confirmation; moving on opens the get-started screen.
 */
public class SetupCompletedActivity
        extends BaseSetupCompletedActivity
{
    public static void start(Context context)
    {
        Intent starter = new Intent(context, SetupCompletedActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void navigateToDashboard()
    {
        BaseGetStartActivity.launchNextScreen(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }
}
