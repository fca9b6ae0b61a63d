/*
 * Runs the app against a paired watch and test server from WatchTestSupport. map sets button
 * mappings through the app and waits until the watch streams with them. press presses a button,
 * checks which service the app starts, and runs that service by hand until it stops itself. The
 * tests then read the hand angles the watch received, or look for a playing MediaPlayer for ring
 * phone. PlacesDirectory is static, so its places are cleared after each test.
 */
package com.portfolio.platform.service.microapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.google.android.gms.maps.model.LatLng;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.microapp.CommuteTimeSettings;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;
import com.solrerio.GsonConverter;
import com.solrerio.PlacesDirectory;
import com.solrerio.SoundManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A press of a mapped button on the watch, while it streams, reaches the app, which serves the
 * button's mapping: the weather and commute micro apps show their answers on the hands, ring phone
 * rings.
 */
@RunWith(RobolectricTestRunner.class)
public class SteamingActionTest {
    private WatchTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("button-press@example.com");
        support.pair();
    }

    @After
    public void tearDown() {
        PlacesDirectory.clear();
        support.stop();
    }

    /** Sets the mappings on the watch through the app, as the link screens do. */
    private void map(final Mapping... mappings) {
        // The mappings go through the app rather than straight to the watch, so the same path as
        // the link screens is exercised.
        support.app.setLinkMappings(WatchTestSupport.SERIAL, Arrays.asList(mappings));
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // The wait ends when the watch streams and holds a mapping for the last gesture
                // passed in; the earlier gestures are not checked.
                return support.watch.streaming && support.watch.mappingOf(mappings[mappings.length - 1].getGesture().getValue()) != null;
            }
        }, 30);
    }

    /** The wearer presses the button; the service the app starts for it runs as the system would. */
    private void press(Gesture gesture, Class<? extends Service> type) {
        support.watch.press(gesture.getValue());
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // peek leaves the intent queued, so getNextStartedService below can take it.
                return shadowOf(support.app).peekNextStartedService() != null;
            }
        }, 10);
        Intent started = shadowOf(support.app).getNextStartedService();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Apps of earlier tests in this JVM still hear the press and start theirs.
        shadowOf(support.app).clearStartedServices();
        // Robolectric only records started services, so buildService runs onCreate and
        // onStartCommand, with flags 0 and start id 1, on the intent the app sent.
        final Service service = Robolectric.buildService(type, started).create().startCommand(0, 1).get();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // Waiting for stopSelf lets the service's asynchronous work finish before the hand
                // angles are read.
                return shadowOf(service).isStoppedBySelf();
            }
        }, 60);
    }

    @Test
    public void weatherAndCommutePressesShowTheirAnswersOnTheHands() {
        support.locate(48.85, 2.35);
        support.server.weather.report(48.85, 2.35, 20, 12, 25);
        // About 75.4 km due north: 1 h 30 min at 50 km/h.
        PlacesDirectory.addPlace("office", "Office", 49.5282, 2.35);
        WeatherSettings weather = new WeatherSettings();
        weather.setIsUseCurrentLocation(false);
        // With current location turned off, the weather mapping uses this fixed point instead of
        // the phone's location.
        weather.setLatLng(new LatLng(48.86, 2.34));
        CommuteTimeSettings commute = new CommuteTimeSettings("Office", CommuteTimeSettings.TIME_FORMAT.MINUTE, false);
        // Each mapping carries its settings as JSON made by GsonConverter.
        map(new Mapping(Gesture.SAM_BT1_PRESSED, FeatureLink.WEATHER.getLinkAction(), new GsonConverter().toJson(weather)),
                new Mapping(Gesture.SAM_BT2_PRESSED, FeatureLink.COMMUTE_TIME.getLinkAction(), new GsonConverter().toJson(commute)));

        press(Gesture.SAM_BT1_PRESSED, WeatherService.class);
        // 20 °C at 6 degrees a degree on this face, on both hands.
        assertEquals(120, support.watch.handDegrees[0]);
        assertEquals(120, support.watch.handDegrees[1]);

        press(Gesture.SAM_BT2_PRESSED, CommuteTimeService.class);
        // The hour hand at 1 and a half, the minute hand at 30.
        assertEquals(45, support.watch.handDegrees[0]);
        // At 30 degrees an hour, 1.5 hours gives 45; at 6 degrees a minute, 30 minutes gives 180.
        assertEquals(180, support.watch.handDegrees[1]);
    }

    @Test
    public void ringPhonePressRingsThePhone() {
        final List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer that Robolectric creates is recorded, so the test can find the one the
        // ring phone press starts.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        // Robolectric's media player needs media info for a data source before it can prepare it;
        // the default ringtone is given a 5000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(support.app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The phone's ringer is up; its ringtones don't include the one named, so it rings its default.
        ((AudioManager) support.app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        map(new Mapping(Gesture.SAM_BT1_PRESSED, FeatureLink.RING_PHONE.getLinkAction(), "Callisto"));

        // The press is sent directly rather than through press, and the wait is on a player being
        // created rather than on a started service.
        support.watch.press(Gesture.SAM_BT1_PRESSED.getValue());
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return !players.isEmpty();
            }
        }, 10);
        // Apps of earlier tests in this JVM ring first, on their own silent ringers.
        assertTrue(players.get(players.size() - 1).isPlaying());
        // Stops the ringtone so playback does not carry on past the test.
        SoundManager.getInstance(support.app).stopRingtone();
    }
}
