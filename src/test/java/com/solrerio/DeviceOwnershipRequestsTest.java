package com.solrerio;

import static org.junit.Assert.assertEquals;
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
import com.portfolio.platform.model.DeviceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A watch belongs to one user at a time: others get 403/4030 until they steal it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOwnershipRequestsTest {
    private static final String SERIAL = "W0A0000001";

    private ApiServer server;
    private Application context;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        context = RuntimeEnvironment.getApplication();
        MFProfileUtils.getInstance().initBaseUrl(context, server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anotherUsersWatchIsRefusedUntilStolen() {
        DeviceModel watch = new DeviceModel();
        watch.setDeviceId(SERIAL);

        signUpAs("first@example.com");
        assertEquals(0, execute(new LinkDeviceRequest(context, watch)).getInternalErrorCode());

        signUpAs("second@example.com");
        MFResponse refused = execute(new CheckDeviceOwnershipRequest(context, SERIAL));
        assertEquals(403, refused.getHttpReturnCode());
        assertEquals(4030, refused.getInternalErrorCode());
        assertEquals(403, execute(new LinkDeviceRequest(context, watch)).getHttpReturnCode());

        execute(new StealDeviceRequest(context, watch));
        assertEquals(200, execute(new CheckDeviceOwnershipRequest(context, SERIAL)).getHttpReturnCode());

        signUpAs("third@example.com");
        assertEquals(404, execute(new UnlinkDeviceRequest(context, "W0A0000002")).getHttpReturnCode());
        assertEquals(403, execute(new UnlinkDeviceRequest(context, SERIAL)).getHttpReturnCode());
    }

    private void signUpAs(String email) {
        MFResponse session = execute(new MFSignUpRequest(context, email, "secret-pass"));
        MFProfileUtils.getInstance().setUserAccessToken(context,
                ((MFLoginResponse) session).getProfile().getAccessToken());
    }

    /**
     * Sends the request and returns its response, of a success or a failure.
     */
    private MFResponse execute(MFBaseRequest request) {
        final MFResponse[] result = new MFResponse[1];
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                result[0] = response;
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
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
        return result[0];
    }
}
