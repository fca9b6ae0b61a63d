/*
 * Sends the second time zone and feature setting requests through ApiServerTestBase.execute
 * against the test server, for a user signed up before each test. Each response is cast to its
 * concrete response type. The time zone test stores, lists and deletes one zone. The settings test
 * sets two switches to opposite values and reads each one back.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;
import com.portfolio.platform.response.secondTimezone.MFListSecondTimezoneResponse;
import com.portfolio.platform.response.secondTimezone.MFSecondTimezoneResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The signed-in user's second time zones and feature switches, kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRequestsTest extends ApiServerTestBase {
    @Before
    public void setUp() {
        // Every request here needs a signed-in user, so the sign-up runs before each test.
        signUp("tz@example.com");
    }

    @Test
    public void secondTimezoneIsStoredListedAndDeleted() {
        SecondTimezone tokyo = new SecondTimezone();
        tokyo.setTimezoneCityName("Tokyo");
        tokyo.setTimezoneId("Asia/Tokyo");
        tokyo.setTimezoneType("Japan Standard Time");
        tokyo.setTimezoneOffset(540);
        tokyo.setActive(true);

        SecondTimezone stored = ((MFSecondTimezoneResponse) execute(new SetSecondTimezoneRequest(context, tokyo)))
                .getSecondTimezone();
        // The server assigns the object id, and the list and delete calls below rely on that id.
        assertNotNull(stored.getObjectId());
        assertEquals("Tokyo", stored.getTimezoneCityName());

        List<SecondTimezone> listed = ((MFListSecondTimezoneResponse) execute(new GetSecondTimezonesRequest(context)))
                .getListSecondTimezone();
        assertEquals(1, listed.size());
        assertEquals(stored.getObjectId(), listed.get(0).getObjectId());
        // Offset and type are checked on the listed copy, so they are shown to survive storage on
        // the server, not only to echo in the create answer.
        assertEquals(540, listed.get(0).getTimezoneOffset());
        assertEquals("Japan Standard Time", listed.get(0).getTimezoneType());

        // Delete takes only the server object id; the empty list afterward shows the row is gone.
        execute(new DeleteSecondTimezoneRequest(context, stored.getObjectId()));
        assertTrue(((MFListSecondTimezoneResponse) execute(new GetSecondTimezonesRequest(context)))
                .getListSecondTimezone().isEmpty());
    }

    @Test
    public void featureSwitchesReadBackWhatWasSet() {
        execute(new SetAlarmsSettingRequest(context, true));
        // The two switches get opposite values, so a getter that read the wrong switch, or a fixed
        // default, could not pass both asserts.
        execute(new SetSecondTimezonesSettingRequest(context, false));

        assertTrue(((MFEnableFeatureSettingResponse) execute(new GetAlarmsSettingRequest(context))).isEnable());
        assertFalse(((MFEnableFeatureSettingResponse) execute(new GetSecondTimezoneSettingsRequest(context))).isEnable());
    }
}
