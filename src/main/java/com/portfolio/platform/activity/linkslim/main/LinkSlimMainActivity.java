package com.portfolio.platform.activity.linkslim.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.BaseConnectedActivity;
import com.portfolio.platform.ui.linkslim.main.LinkSlimMainFragment;

/**
 * Hosts the main screen, holding only its fragment; nothing is injected here.
 */
public class LinkSlimMainActivity extends BaseConnectedActivity {

    /**
     * The serial is placed under "SERIAL", but onCreate never reads it back.
     */
    public static void start(Context context, String serial) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        Intent intent = new Intent(context, LinkSlimMainActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);

        LinkSlimMainFragment linkSlimMainFragment =
                (LinkSlimMainFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // A fragment restored by the fragment manager is reused; otherwise a new one is added
        // under its tag.
        if (linkSlimMainFragment == null) {
            linkSlimMainFragment = LinkSlimMainFragment.newInstance();
            addFragmentWithTag(linkSlimMainFragment, LinkSlimMainFragment.TAG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
