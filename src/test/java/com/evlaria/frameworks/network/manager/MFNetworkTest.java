package com.evlaria.frameworks.network.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.server.ApiServer;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.request.MFExchangeParseSessionRequest;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.evlaria.frameworks.profile.request.MFSignUpRequest;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.solrerio.DeleteUserRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MFNetwork against the stand-in server: requests go to the base URL plus their path. */
@RunWith(RobolectricTestRunner.class)
public class MFNetworkTest {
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
    public void signUpThenGetCurrentUserWithTheSessionToken() {
        Result signUp = execute(new MFSignUpRequest(context, "ada@example.com", "secret-pass"));
        assertEquals(0, signUp.failCode);
        assertSame(Looper.getMainLooper().getThread(), signUp.thread);
        assertEquals(signUp.sentId, signUp.response.getRequestId());
        String token = ((MFLoginResponse) signUp.response).getProfile().getAccessToken();
        assertNotNull(token);
        MFProfileUtils.getInstance().setUserAccessToken(context, token);

        Result me = execute(new MFGetCurrentUserRequest(context));
        assertEquals(0, me.failCode);
        assertEquals(signUp.sentId + 1, me.response.getRequestId());
        assertFalse(((MFGetCurrentUserResponse) me.response).isRegistrationComplete());
        assertEquals("ada@example.com", new MFUser(context).getEmail());
        assertEquals(((MFLoginResponse) signUp.response).getProfile().getUid(), new MFUser(context).getUserId());
    }

    @Test
    public void getSendsItsJsonDataAsQueryParameters() {
        Result exchanged = execute(new MFExchangeParseSessionRequest(context, "parse-session", "installation-1"));
        assertEquals(0, exchanged.failCode);
        assertNotNull(((MFLoginResponse) exchanged.response).getProfile().getAccessToken());

        Result withoutSession = execute(new MFExchangeParseSessionRequest(context, null, "installation-1"));
        assertEquals(401, withoutSession.failCode);
    }

    @Test
    public void deletedUserIsGoneAndErrorBodyIsParsed() {
        Result signUp = execute(new MFSignUpRequest(context, "bob@example.com", "secret-pass"));
        MFProfileUtils.getInstance().setUserAccessToken(context,
                ((MFLoginResponse) signUp.response).getProfile().getAccessToken());

        assertEquals(0, execute(new DeleteUserRequest(context)).failCode);

        Result me = execute(new MFGetCurrentUserRequest(context));
        assertEquals(401, me.failCode);
        assertEquals(401, me.response.getHttpReturnCode());
        assertEquals(4010, me.response.getInternalErrorCode());
        assertNotNull(me.response.getMessage());
    }

    @Test
    public void baseUrlWithTrailingSlashJoinsThePathWithOneSlash() {
        MFProfileUtils.getInstance().initBaseUrl(context, server.getBaseUrl() + "/");
        assertEquals(0, execute(new MFSignUpRequest(context, "dee@example.com", "secret-pass")).failCode);
    }

    @Test
    public void unreachableServerFailsWithNetworkError() {
        server.stop();
        Result result = execute(new MFSignUpRequest(context, "cy@example.com", "secret-pass"));
        assertEquals(MFNetwork.ERROR_NETWORK, result.failCode);
        assertEquals(MFNetwork.ERROR_NETWORK, result.response.getHttpReturnCode());
    }

    private Result execute(MFBaseRequest request) {
        final Result result = new Result();
        MFNetwork network = MFNetwork.getInstance(context);
        network.execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                result.finish(response, 0);
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                result.finish(response, errorCode);
            }
        });
        result.sentId = network.getRequestId();
        long end = System.currentTimeMillis() + 10000;
        while (!result.done) {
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
        assertTrue(result.response != null);
        return result;
    }

    private static class Result {
        volatile boolean done;
        MFResponse response;
        int failCode;
        int sentId;
        Thread thread;

        void finish(MFResponse response, int failCode) {
            this.response = response;
            this.failCode = failCode;
            this.thread = Thread.currentThread();
            this.done = true;
        }
    }
}
