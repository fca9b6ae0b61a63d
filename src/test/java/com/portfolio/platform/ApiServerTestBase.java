/*
 * Gives each JUnit test a fresh API replacement and a blocking way to send requests to it.
 * startServer runs before every test: it starts a new server and stores that server's URL as the
 * base URL in the profile utilities. stopServer shuts the server down after the test. send passes
 * a request to the shared MFNetwork with a callback that fills a Result, then waits until the
 * callback marks the Result done. execute adds a check that the failure code is 0, and signUp uses
 * execute and then stores the new session's access token. Call these helpers only inside a test,
 * after startServer has run.
 */
package com.portfolio.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.server.ApiServer;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.request.MFSignUpRequest;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.activity.OnboardingTestSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests that send requests share: the API replacement started for each test with the
 * base URL pointed at it, and requests sent to it through MFNetwork and waited for.
 */
public abstract class ApiServerTestBase {
    /**
     * Replaced in every startServer, so each test uses its own server instance.
     */
    protected ApiServer server;
    protected Application context;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        context = RuntimeEnvironment.getApplication();
        // The URL returned by server.start() becomes the stored base URL, so it always names the
        // server started for this test.
        MFProfileUtils.getInstance().initBaseUrl(context, server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts MFProfile, as the app does, with the API replacement's base URL. */
    protected MFProfile startProfile() {
        MFProfile profile = MFProfile.getInstance();
        profile.initialize(context, server.getBaseUrl());
        return profile;
    }

    /** Signs up an account on the API replacement and keeps its session for the requests after. */
    protected void signUp(String email) {
        // A failed sign-up already fails the test inside execute, before the cast to
        // MFLoginResponse is reached.
        MFResponse session = execute(new MFSignUpRequest(context, email, "secret-pass"));
        MFProfileUtils.getInstance().setUserAccessToken(context, ((MFLoginResponse) session).getProfile().getAccessToken());
    }

    /** Sends the request and returns the response of a success; fails the test on a failure. */
    protected MFResponse execute(MFBaseRequest request) {
        Result result = send(request);
        // finish records 0 only from onSuccess, so any other code means onFail ran.
        assertEquals(0, result.failCode);
        return result.response;
    }

    /** Sends the request and waits for its answer, of a success or a failure. */
    protected Result send(MFBaseRequest request) {
        return send(context, request);
    }

    /** Sends the request and waits for its answer, of a success or a failure. */
    public static Result send(Context context, MFBaseRequest request) {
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
        // Read right after execute hands the request over and before the wait, so later checks can
        // compare it with the network's counter.
        result.sentId = network.getRequestId();
        // Blocks until one of the callbacks has set done; the message is the failure reported if
        // no callback ever runs.
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return result.done;
            }
        }, "no answer from the server");
        // Both callbacks store whatever response they receive, so this also fails the test when a
        // callback ran with a null response.
        assertTrue(result.response != null);
        return result;
    }

    /** A request's answer: its response, the failure code (0 on a success), and where it came. */
    public static class Result {
        /**
         * volatile because the callback can run on a thread other than the waiting test's. finish
         * writes the other fields before setting done, so once done reads true those fields are
         * visible too.
         */
        volatile boolean done;
        public MFResponse response;
        public int failCode;
        /** The id MFNetwork gave the request when it was sent. */
        public int sentId;
        /** The thread the callback ran on. */
        public Thread thread;

        void finish(MFResponse response, int failCode) {
            this.response = response;
            this.failCode = failCode;
            this.thread = Thread.currentThread();
            this.done = true;
        }
    }
}
