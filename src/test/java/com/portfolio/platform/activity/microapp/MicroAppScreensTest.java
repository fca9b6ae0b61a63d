package com.portfolio.platform.activity.microapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.Intent;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.microapp.commute.CommuteActivity;
import com.portfolio.platform.activity.microapp.weather.WeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The weather and commute settings screens open from the intents their start methods send for a
 * button gesture, each with its own layout and an injected presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroAppScreensTest {
    private WatchTestSupport support;
    private FragmentActivity host;
    private Fragment caller;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("microapp@example.com");
        support.pair();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        caller = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private static Bundle gesture() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gesture", Gesture.SAM_BT2_PRESSED);
        bundle.putString("extraInfo", "");
        return bundle;
    }

    private Intent started(Class<?> type) {
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void weatherSettingsOpen() {
        WeatherActivity.start(caller, gesture(), 3001);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, started(WeatherActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.presenter);
        assertNotNull(activity.findViewById(R.id.min_cb));
    }

    @Test
    public void commuteSettingsOpen() {
        CommuteActivity.start(caller, gesture(), 3005);
        CommuteActivity activity = Robolectric.buildActivity(CommuteActivity.class, started(CommuteActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.presenter);
        assertNotNull(activity.findViewById(R.id.eta_cb));
    }
}
