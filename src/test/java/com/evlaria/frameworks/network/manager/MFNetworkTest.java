package com.evlaria.frameworks.network.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.request.MFExchangeParseSessionRequest;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.evlaria.frameworks.profile.request.MFSignUpRequest;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.ApiServerTestBase;
import com.solrerio.DeleteUserRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MFNetwork against the stand-in server: requests go to the base URL plus their path. */
@RunWith(RobolectricTestRunner.class)
public class MFNetworkTest extends ApiServerTestBase {
    @Test
    public void signUpThenGetCurrentUserWithTheSessionToken() {
        Result signUp = send(new MFSignUpRequest(context, "ada@example.com", "secret-pass"));
        assertEquals(0, signUp.failCode);
        // The callback must come back on the main thread, not on a network thread.
        assertSame(Looper.getMainLooper().getThread(), signUp.thread);
        // The response carries the id of the request it answers.
        assertEquals(signUp.sentId, signUp.response.getRequestId());
        String token = ((MFLoginResponse) signUp.response).getProfile().getAccessToken();
        assertNotNull(token);
        // Stored here so the next request is sent with the new session.
        MFProfileUtils.getInstance().setUserAccessToken(context, token);

        Result me = send(new MFGetCurrentUserRequest(context));
        assertEquals(0, me.failCode);
        // Request ids go up by one for each request: sign-up id 7 would make this request id 8.
        assertEquals(signUp.sentId + 1, me.response.getRequestId());
        assertFalse(((MFGetCurrentUserResponse) me.response).isRegistrationComplete());
        // MFUser is built from stored data, so these lines show that the get-current-user response
        // was saved locally.
        assertEquals("ada@example.com", new MFUser(context).getEmail());
        assertEquals(((MFLoginResponse) signUp.response).getProfile().getUid(), new MFUser(context).getUserId());
    }

    @Test
    public void getSendsItsJsonDataAsQueryParameters() {
        Result exchanged = send(new MFExchangeParseSessionRequest(context, "parse-session", "installation-1"));
        assertEquals(0, exchanged.failCode);
        assertNotNull(((MFLoginResponse) exchanged.response).getProfile().getAccessToken());

        // A missing session parameter is refused with 401, which shows the GET really carries its
        // data in the query string.
        Result withoutSession = send(new MFExchangeParseSessionRequest(context, null, "installation-1"));
        assertEquals(401, withoutSession.failCode);
    }

    @Test
    public void deletedUserIsGoneAndErrorBodyIsParsed() {
        Result signUp = send(new MFSignUpRequest(context, "bob@example.com", "secret-pass"));
        MFProfileUtils.getInstance().setUserAccessToken(context,
                ((MFLoginResponse) signUp.response).getProfile().getAccessToken());

        // The token stays stored after the delete, so the next request presents a session for a
        // user that no longer exists.
        assertEquals(0, send(new DeleteUserRequest(context)).failCode);

        Result me = send(new MFGetCurrentUserRequest(context));
        assertEquals(401, me.failCode);
        assertEquals(401, me.response.getHttpReturnCode());
        // 4010 is the internal code read from the error body, separate from the HTTP status.
        assertEquals(4010, me.response.getInternalErrorCode());
        assertNotNull(me.response.getMessage());
    }

    @Test
    public void baseUrlWithTrailingSlashJoinsThePathWithOneSlash() {
        // Sign-up only succeeds if joining the base URL and the path leaves no doubled slash.
        MFProfileUtils.getInstance().initBaseUrl(context, server.getBaseUrl() + "/");
        assertEquals(0, send(new MFSignUpRequest(context, "dee@example.com", "secret-pass")).failCode);
    }

    @Test
    public void unreachableServerFailsWithNetworkError() {
        // With the server stopped, the failure code and the response's HTTP code both become
        // MFNetwork.ERROR_NETWORK instead of a status.
        server.stop();
        Result result = send(new MFSignUpRequest(context, "cy@example.com", "secret-pass"));
        assertEquals(MFNetwork.ERROR_NETWORK, result.failCode);
        assertEquals(MFNetwork.ERROR_NETWORK, result.response.getHttpReturnCode());
    }
}
