package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.server.ApiServer;
import com.evlaria.frameworks.profile.request.MFSignUpRequest;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;
import com.portfolio.platform.response.secondTimezone.MFListSecondTimezoneResponse;
import com.portfolio.platform.response.secondTimezone.MFSecondTimezoneResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The signed-in user's second time zones and feature switches, kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRequestsTest {
    private ApiServer server;
    private Application context;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        context = RuntimeEnvironment.getApplication();
        MFProfileUtils.getInstance().initBaseUrl(context, server.start());
        MFResponse session = execute(new MFSignUpRequest(context, "tz@example.com", "secret-pass"));
        MFProfileUtils.getInstance().setUserAccessToken(context,
                ((MFLoginResponse) session).getProfile().getAccessToken());
    }

    @After
    public void tearDown() {
        server.stop();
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
        assertNotNull(stored.getObjectId());
        assertEquals("Tokyo", stored.getTimezoneCityName());

        List<SecondTimezone> listed = ((MFListSecondTimezoneResponse) execute(new GetSecondTimezonesRequest(context)))
                .getListSecondTimezone();
        assertEquals(1, listed.size());
        assertEquals(stored.getObjectId(), listed.get(0).getObjectId());
        assertEquals(540, listed.get(0).getTimezoneOffset());
        assertEquals("Japan Standard Time", listed.get(0).getTimezoneType());

        execute(new DeleteSecondTimezoneRequest(context, stored.getObjectId()));
        assertTrue(((MFListSecondTimezoneResponse) execute(new GetSecondTimezonesRequest(context)))
                .getListSecondTimezone().isEmpty());
    }

    @Test
    public void featureSwitchesReadBackWhatWasSet() {
        execute(new SetAlarmsSettingRequest(context, true));
        execute(new SetSecondTimezonesSettingRequest(context, false));

        assertTrue(((MFEnableFeatureSettingResponse) execute(new GetAlarmsSettingRequest(context))).isEnable());
        assertFalse(((MFEnableFeatureSettingResponse) execute(new GetSecondTimezoneSettingsRequest(context))).isEnable());
    }

    /**
     * Sends the request and returns the response of a success; fails the test on a failure.
     */
    private MFResponse execute(MFBaseRequest request) {
        final MFResponse[] result = new MFResponse[1];
        final int[] failCode = {0};
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                result[0] = response;
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                failCode[0] = errorCode;
                result[0] = response;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the server");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(0, failCode[0]);
        return result[0];
    }
}
