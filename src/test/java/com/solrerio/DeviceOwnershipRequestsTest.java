/*
 * Runs the device requests against the API test server through ApiServerTestBase. Each signUp
 * switches the current user, and the requests that follow go as that user. The single test walks
 * one watch through linking by a first user, refusal to a second, a steal, and unlink attempts by
 * a third. execute is overridden so every status code is read from the returned response.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;

import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.model.DeviceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A watch belongs to one user at a time: others get 403/4030 until they steal it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOwnershipRequestsTest extends ApiServerTestBase {
    /**
     * This serial gets linked in the test; W0A0000002 is never linked.
     */
    private static final String SERIAL = "W0A0000001";

    @Test
    public void anotherUsersWatchIsRefusedUntilStolen() {
        DeviceModel watch = new DeviceModel();
        watch.setDeviceId(SERIAL);

        signUp("first@example.com");
        assertEquals(0, execute(new LinkDeviceRequest(context, watch)).getInternalErrorCode());

        // From here on, requests go as the second user, who is refused with HTTP 403 and internal
        // code 4030.
        signUp("second@example.com");
        MFResponse refused = execute(new CheckDeviceOwnershipRequest(context, SERIAL));
        assertEquals(403, refused.getHttpReturnCode());
        assertEquals(4030, refused.getInternalErrorCode());
        assertEquals(403, execute(new LinkDeviceRequest(context, watch)).getHttpReturnCode());

        // The steal's own response is not checked; the 200 from the next ownership check shows the
        // second user now owns the watch.
        execute(new StealDeviceRequest(context, watch));
        assertEquals(200, execute(new CheckDeviceOwnershipRequest(context, SERIAL)).getHttpReturnCode());

        signUp("third@example.com");
        // The third user gets 404 for a serial nobody linked and 403 for a watch owned by someone
        // else.
        assertEquals(404, execute(new UnlinkDeviceRequest(context, "W0A0000002")).getHttpReturnCode());
        assertEquals(403, execute(new UnlinkDeviceRequest(context, SERIAL)).getHttpReturnCode());
    }

    /**
     * Sends the request and returns its response, of a success or a failure.
     */
    @Override
    protected MFResponse execute(MFBaseRequest request) {
        // Failure responses come back like successes, so the test can assert on their codes.
        return send(request).response;
    }
}
