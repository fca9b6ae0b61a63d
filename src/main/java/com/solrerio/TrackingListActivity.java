package com.solrerio;

import android.app.ListActivity;

/**
 * Reports each pause and resume to MtaStatHelper after the superclass call.
 */
public class TrackingListActivity extends ListActivity {


    @Override
    public void onPause() {
        super.onPause();
        TimerUtils.onPause(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        TimerUtils.onResume(this);

    }

}
