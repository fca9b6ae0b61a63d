/*
 * Each test calls one method on the IButtonConnectivity binder, waits through awaitResult for the
 * broadcast of the matching CommunicateMode, and checks its result ordinal and error code against
 * the fields of the watch object. Most tests link first with pair; the one test that skips it,
 * with an unknown serial, gets UNALLOWED_ACTION. The two checks expected to fail on their input
 * wait 5 seconds, and the firmware transfer waits 60.
 */
package com.evlaria.frameworks.buttonservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evlaria.ble.device.StandInWatch;
import com.evlaria.ble.shine.ShineFeature;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.SyncSession;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives ButtonService through its binder against a stand-in watch, and checks both what the
 * service broadcasts and what the watch ends up holding.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonServiceTest {
    private static final String SERIAL = "W0TEST0001";
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * Action ids put into Mapping objects and compared with the first value the watch stores for a
     * gesture.
     */
    private static final int RING_PHONE = 505;
    private static final int MUSIC = 101;
    private static final int GOAL_TRACKING = 1000;
    private static final int ACTIVITY = 2001;

    /**
     * Rebuilt in setUp for every test, so watch state and collected responses never carry over.
     */
    private ButtonServiceTestSupport support;
    private Context context;
    private IButtonConnectivity service;
    private StandInWatch watch;
    private List<Intent> responses;

    @Before
    public void setUp() {
        // The serial and MAC used by every test, plus the names of the two Bluetooth permissions
        // the support is given.
        support = new ButtonServiceTestSupport(SERIAL, MAC, "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN");
        context = support.context;
        service = support.service;
        watch = support.watch;
        responses = support.responses;
    }

    @After
    public void tearDown() {
        // Stops what setUp started, so the next test begins with a new support.
        support.stop();
    }

    private Intent awaitResult(CommunicateMode mode, int maxSeconds) {
        return support.awaitResult(mode, maxSeconds);
    }

    private static int result(Intent intent) {
        // The default of -1 cannot equal any enum ordinal, so a missing extra fails the comparison
        // instead of passing.
        return intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
    }

    private static int errorCode(Intent intent) {
        // The same default for the error code, which the tests only ever expect to be a positive
        // number.
        return intent.getIntExtra(ButtonService.ERROR_CODE, -1);
    }

    private void storeMappings(Mapping... mappings) {
        // Saved as a Gson JSON list under the serial before pairing; the pairing test shows the
        // watch receives them during the link.
        DevicePreferenceUtils.setAutoSetMapping(context, SERIAL, new Gson().toJson(Arrays.asList(mappings)));
    }

    private void pair() throws Exception {
        service.deviceConnectLinkProfile(SERIAL, MAC, true);
        // Asserting success here stops a test at the link rather than at a later, less clear
        // assertion.
        Intent intent = awaitResult(CommunicateMode.LINK, 30);
        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
    }

    @Test
    public void pairSetsClockReadsFamilyAndAppliesStoredMappings() throws Exception {
        storeMappings(new Mapping(Gesture.SAM_BT1_PRESSED, RING_PHONE), new Mapping(Gesture.SAM_BT2_PRESSED, MUSIC));

        service.deviceConnectLinkProfile(SERIAL, MAC, true);
        // The service is still linking right after the call because the link completes later; the
        // flag is false once the result has arrived.
        assertTrue(service.isLinking(SERIAL));
        Intent intent = awaitResult(CommunicateMode.LINK, 30);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        assertEquals(SERIAL, intent.getStringExtra(ButtonService.SERIAL_NUMBER));
        EvlariaDeviceProfile profile = intent.getParcelableExtra("device");
        assertEquals("1.0.0", profile.getFirmwareVersion());
        // The family is read from the serial alone.
        assertEquals(MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM, DeviceIdentityUtils.getDeviceFamily(SERIAL));
        assertTrue(watch.clockSetAtMillis > 0);
        assertEquals(RING_PHONE, watch.mappingOf(Gesture.SAM_BT1_PRESSED.getValue())[0]);
        assertEquals(MUSIC, watch.mappingOf(Gesture.SAM_BT2_PRESSED.getValue())[0]);
        // Ring phone needs streaming, music control needs HID.
        assertTrue(watch.streaming);
        assertTrue(watch.hidConnected);
        assertFalse(service.isLinking(SERIAL));
    }

    @Test
    public void syncReturnsRecordedMinutesErasesThemAndWritesGoalAndSteps() throws Exception {
        pair();
        // Each record is a timestamp, a step count and a sleep state; the two records are 60
        // seconds apart.
        watch.record(1700000000L, 42, 0);
        watch.record(1700000060L, 0, 2);

        // The profile carries the goal 8000 and the current steps 1234, which the sync writes to
        // the watch.
        service.deviceStartSync(SERIAL, new UserProfile(8000, 1234, UserProfile.SYNC_MODE_NORMAL, false));
        assertTrue(service.isSyncing());
        Intent intent = awaitResult(CommunicateMode.SYNC, 30);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        // The three arrays come back in recording order, one entry per record.
        assertArrayEquals(new long[]{1700000000L, 1700000060L}, intent.getLongArrayExtra(SyncSession.EXTRA_TIMESTAMPS));
        assertArrayEquals(new int[]{42, 0}, intent.getIntArrayExtra(SyncSession.EXTRA_STEPS));
        assertArrayEquals(new int[]{0, 2}, intent.getIntArrayExtra(SyncSession.EXTRA_SLEEP_STATES));
        // Synced records are erased from the watch.
        assertTrue(watch.records.isEmpty());
        assertEquals(8000, watch.goalInSteps);
        assertEquals(1234, watch.currentSteps);
    }

    @Test
    public void otaSendsFileReportsProgressAndInstallsTargetVersion() throws Exception {
        pair();
        byte[] firmware = new byte[100];
        for (int i = 0; i < firmware.length; i++) {
            // i * 7 cast to byte wraps past 127: i = 20 gives 140, stored as -116. No two
            // neighbouring bytes are equal, so a shifted or truncated transfer shows in the
            // comparison.
            firmware[i] = (byte) (i * 7);
        }

        // The checksum is the lowercase hex MD5 of the exact bytes sent, and 2.0.0 is the version
        // the watch must report afterwards.
        service.deviceOta(SERIAL, firmware, true, md5(firmware), "2.0.0", "user");
        Intent intent = awaitResult(CommunicateMode.OTA, 60);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        // The installed bytes equal the file, and the new version shows both on the watch and in
        // the broadcast profile.
        assertArrayEquals(firmware, watch.firmwareInstalled);
        assertEquals("2.0.0", watch.firmwareVersion);
        EvlariaDeviceProfile profile = intent.getParcelableExtra("device");
        assertEquals("2.0.0", profile.getFirmwareVersion());
    }

    @Test
    public void otaWithWrongChecksumSendsNothing() throws Exception {
        pair();
        byte[] firmware = {1, 2, 3, 4};

        // The checksum of {9} does not match the file, so the update fails with 1502, and the
        // watch keeps no firmware and stays at version 1.0.0.
        service.deviceOta(SERIAL, firmware, true, md5(new byte[]{9}), "2.0.0", "user");
        Intent intent = awaitResult(CommunicateMode.OTA, 5);

        assertEquals(ServiceActionResult.FAILED.ordinal(), result(intent));
        assertEquals(1502, errorCode(intent));
        assertNull(watch.firmwareInstalled);
        assertEquals("1.0.0", watch.firmwareVersion);
    }

    @Test
    public void setAlarmStoresTimeDaysAndRepeatOnWatch() throws Exception {
        pair();
        Alarm alarm = new Alarm();
        // 7 * 60 + 30 = 450 minutes, which the watch holds as hour 7 and minute 30.
        alarm.setAlarmMinute(7 * 60 + 30);
        alarm.setDays(new int[]{2, 4});
        alarm.setActive(true);
        alarm.setRepeat(true);

        service.deviceSetAlarms(SERIAL, Arrays.asList(alarm));
        Intent intent = awaitResult(CommunicateMode.SET_ALARM, 30);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        assertEquals(1, watch.alarms.size());
        assertEquals(7, watch.alarms.get(0).hour);
        assertEquals(30, watch.alarms.get(0).minute);
        // Day n sets bit n - 1: days 2 and 4 give bits 1 and 3, a mask of 2 | 8 = 10.
        assertEquals((1 << 1) | (1 << 3), watch.alarms.get(0).daysMask);
        assertTrue(watch.alarms.get(0).repeat);
    }

    @Test
    public void setLinkMappingsReplacesOldModeAndStoresNewMappings() throws Exception {
        storeMappings(new Mapping(Gesture.SAM_BT1_PRESSED, RING_PHONE));
        pair();
        // The stored ring-phone mapping turned streaming on during the link.
        assertTrue(watch.streaming);
        List<Mapping> newMappings = Arrays.asList(new Mapping(Gesture.SAM_BT1_PRESSED, GOAL_TRACKING, "goal-1"),
                new Mapping(Gesture.SAM_BT3_PRESSED, ACTIVITY));

        service.deviceSetMapping(SERIAL, newMappings);
        Intent intent = awaitResult(CommunicateMode.SET_LINK_MAPPING, 30);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        // Two mappings, not three: BT1's earlier mapping was replaced, not kept beside the new
        // one.
        assertEquals(2, watch.mappings.size());
        assertEquals(GOAL_TRACKING, watch.mappingOf(Gesture.SAM_BT1_PRESSED.getValue())[0]);
        // The second value the watch holds for BT1 is the extra text given to the Mapping.
        assertEquals("goal-1", watch.mappingOf(Gesture.SAM_BT1_PRESSED.getValue())[1]);
        assertEquals(ACTIVITY, watch.mappingOf(Gesture.SAM_BT3_PRESSED.getValue())[0]);
        // The old ring-phone mode streamed; the new mappings need no streaming.
        assertFalse(watch.streaming);
        // The new list is saved as the automatic mapping for the serial.
        assertEquals(newMappings, service.getAutoMapping(SERIAL));
    }

    @Test
    public void setLinkMappingsWithUnmapOneButtonKeepsOtherButtons() throws Exception {
        // Sets only the feature bit at UNMAP_ONE_BUTTON's ordinal; an ordinal of 3 would give 8.
        watch.featureBits = 1 << ShineFeature.UNMAP_ONE_BUTTON.ordinal();
        storeMappings(new Mapping(Gesture.SAM_BT2_PRESSED, ACTIVITY));
        pair();

        service.deviceSetMapping(SERIAL, Arrays.asList(new Mapping(Gesture.SAM_BT1_PRESSED, MUSIC)));
        Intent intent = awaitResult(CommunicateMode.SET_LINK_MAPPING, 30);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        // No full clear: the button not named keeps its mapping.
        assertEquals(ACTIVITY, watch.mappingOf(Gesture.SAM_BT2_PRESSED.getValue())[0]);
        assertEquals(MUSIC, watch.mappingOf(Gesture.SAM_BT1_PRESSED.getValue())[0]);
        // Music on BT1 brings HID up, as it does at pairing.
        assertTrue(watch.hidConnected);
    }

    @Test
    public void emptyMappingsAreRefusedWithoutTouchingWatch() throws Exception {
        storeMappings(new Mapping(Gesture.SAM_BT1_PRESSED, ACTIVITY));
        pair();

        // An empty list fails with 1331 and leaves the mapping stored at pairing on the watch.
        service.deviceSetMapping(SERIAL, new ArrayList<Mapping>());
        Intent intent = awaitResult(CommunicateMode.SET_LINK_MAPPING, 5);

        assertEquals(ServiceActionResult.FAILED.ordinal(), result(intent));
        assertEquals(1331, errorCode(intent));
        assertEquals(ACTIVITY, watch.mappingOf(Gesture.SAM_BT1_PRESSED.getValue())[0]);
    }

    @Test
    public void setStepGoalWritesGoalAndCurrentSteps() throws Exception {
        pair();

        // The current steps come before the goal: 4321 steps toward 10000.
        service.deviceSetRealTimeStepAndGoal(SERIAL, 4321, 10000);
        Intent intent = awaitResult(CommunicateMode.SET_REALTIME_STEP_GOAL_STEP, 30);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        assertEquals(10000, watch.goalInSteps);
        assertEquals(4321, watch.currentSteps);
    }

    @Test
    public void moveHandAfterRequestingControlMovesWatchHands() throws Exception {
        pair();
        // Hand control is requested and confirmed first; without it a move fails, as the next test
        // shows.
        service.microAppRequestHandControl(SERIAL);
        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(),
                result(awaitResult(CommunicateMode.MICRO_APP_REQUEST_HAND_CONTROL, 30)));

        // The hour hand goes to 90 degrees and the minute hand to 180, stored at handDegrees 0 and
        // 1.
        service.microAppMoveHand(SERIAL, new HandMovementSetting(HandAnimationEnum.MovingType.POSITION, 0,
                new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.HOUR, 90,
                        HandAnimationEnum.Direction.CLOCKWISE, HandAnimationEnum.Speed.FULL),
                new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.MINUTE, 180,
                        HandAnimationEnum.Direction.CLOCKWISE, HandAnimationEnum.Speed.FULL)), true);
        Intent intent = awaitResult(CommunicateMode.MICRO_APP_MOVE_HAND, 30);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        assertEquals(90, watch.handDegrees[0]);
        assertEquals(180, watch.handDegrees[1]);
    }

    @Test
    public void moveHandWithoutControlFailsAndHandsStay() throws Exception {
        pair();

        service.microAppMoveHand(SERIAL, new HandMovementSetting(HandAnimationEnum.MovingType.POSITION, 0,
                new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.HOUR, 90,
                        HandAnimationEnum.Direction.CLOCKWISE, HandAnimationEnum.Speed.FULL)), false);
        Intent intent = awaitResult(CommunicateMode.MICRO_APP_MOVE_HAND, 30);

        assertEquals(ServiceActionResult.FAILED.ordinal(), result(intent));
        // Error 1352, and the hour hand stays at 0.
        assertEquals(1352, errorCode(intent));
        assertEquals(0, watch.handDegrees[0]);
    }

    @Test
    public void handsNotificationPointsTheHandsBuzzesAndGivesThemBack() throws Exception {
        pair();
        // Read before the call so the check counts only the buzz this notification adds.
        int vibrations = watch.vibrations;

        // Above 360 the minute hand stays where it is.
        service.devicePlayHandsNotification(SERIAL, 1000, 1, new int[]{90, 361}, 0);
        Intent intent = awaitResult(CommunicateMode.SEND_NOTIFICATION, 30);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        assertEquals(90, watch.handDegrees[0]);
        assertEquals(0, watch.handDegrees[1]);
        assertEquals(vibrations + 1, watch.vibrations);
        // After playing, the hands are no longer under app control.
        assertFalse(watch.handsControlled);
    }

    @Test
    public void watchOutOfReachEndsSessionWithConnectFailure() throws Exception {
        // The watch stops answering before the link starts, so the link fails with 1701 and the
        // linking flag is cleared.
        watch.answering = false;

        service.deviceConnectLinkProfile(SERIAL, MAC, true);
        Intent intent = awaitResult(CommunicateMode.LINK, 30);

        assertEquals(ServiceActionResult.FAILED.ordinal(), result(intent));
        assertEquals(1701, errorCode(intent));
        assertFalse(service.isLinking(SERIAL));
    }

    @Test
    public void watchFallingSilentTimesOutAndNextSessionRuns() throws Exception {
        pair();
        // The watch falls silent after pairing, with two commands queued back to back.
        watch.answering = false;
        Alarm alarm = new Alarm();
        alarm.setAlarmMinute(60);
        service.deviceSetAlarms(SERIAL, Arrays.asList(alarm));
        service.deviceSetRealTimeStepAndGoal(SERIAL, 1, 2);

        // The alarm session times out with 1311, and no alarm reaches the watch.
        Intent alarmResult = awaitResult(CommunicateMode.SET_ALARM, 40);
        assertEquals(ServiceActionResult.FAILED.ordinal(), result(alarmResult));
        assertEquals(1311, errorCode(alarmResult));
        // The queued session runs after the timed-out one and times out the same way.
        Intent goalResult = awaitResult(CommunicateMode.SET_REALTIME_STEP_GOAL_STEP, 40);
        assertEquals(1301, errorCode(goalResult));
        assertTrue(watch.alarms.isEmpty());
    }

    @Test
    public void setVibrationStrengthIsKeptByWatch() throws Exception {
        pair();

        // The watch keeps the strength 75.
        service.deviceSetVibrationStrength(SERIAL, 75);
        Intent intent = awaitResult(CommunicateMode.SET_VIBRATION_STRENGTH, 30);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        assertEquals(75, watch.vibrationStrength);
    }

    @Test
    public void playVibrationMakesWatchVibrate() throws Exception {
        pair();

        service.playVibration(SERIAL, 1, 1, true);
        Intent intent = awaitResult(CommunicateMode.PLAY_VIBRATION, 30);

        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), result(intent));
        // Exactly one vibration, so pairing itself added none.
        assertEquals(1, watch.vibrations);
    }

    @Test
    public void serviceIsDeclaredInManifest() {
        // resolveService finds the service only if the manifest declares it.
        assertNotNull(context.getPackageManager().resolveService(new Intent(context, ButtonService.class), 0));
    }

    @Test
    public void unpairedDeviceIsNotAllowed() throws Exception {
        service.deviceSetRealTimeStepAndGoal("UNKNOWN", 1, 2);
        // Runs the work posted to the main looper, so the response has been broadcast before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        // Gives a plain failure instead of an index error when nothing was broadcast.
        assertNotNull(responses.isEmpty() ? null : responses.get(0));
        assertEquals(ServiceActionResult.UNALLOWED_ACTION.ordinal(), result(responses.get(0)));
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            // %02x on a byte prints it unsigned in two digits: 10 gives 0a and -1 gives ff, so the
            // 16 digest bytes make 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
