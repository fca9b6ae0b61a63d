/*
 * Runs SaveInstallationUseCase against the test API server from ApiServerTestBase. save turns the
 * use case's callback into a return value through a one-slot array that
 * OnboardingTestSupport.waitFor watches, and it gives back the installation, or null on error. get
 * reads the server directly with the signed-in user's access token, so the test checks what was
 * stored and not only what the use case answered.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.model.Installation;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The app installation is saved on the API, one record per installation. */
@RunWith(RobolectricTestRunner.class)
public class SaveInstallationUseCaseTest extends ApiServerTestBase {
    @Test
    public void installationIsSavedOnceAndUpdatedWhenSavedAgain() throws Exception {
        // Signing up first gives the profile utilities the access token that both the save and the
        // direct read below depend on.
        signUp("install@example.com");

        Installation first = save(new Installation("install-1", "android", "1.17.3"));
        // The same installation id with a newer app version, so this save must update the first
        // record rather than add another.
        Installation again = save(new Installation("install-1", "android", "1.17.4"));

        assertNotNull(first.getObjectId());
        assertEquals("install-1", first.getInstallationId());
        // An unchanged object id confirms the second save hit the existing record.
        assertEquals(first.getObjectId(), again.getObjectId());
        // Read straight from the server: a single record holding the newer version shows the
        // update happened there.
        JSONArray onServer = new JSONArray(get("/installation"));
        assertEquals(1, onServer.length());
        assertEquals("1.17.4", onServer.getJSONObject(0).getString("appVersion"));
    }

    @Test
    public void notSignedInIsAnError() {
        // No sign-up happens in this test, so the use case must answer through onError, which save
        // turns into null.
        assertNull(save(new Installation("install-2", "android", "1.17.3")));
    }

    /** The installation answered, or null when the use case reported an error. */
    private Installation save(Installation installation) {
        // A final array slot lets the anonymous callbacks hand back their answer; the error marker
        // makes a failure a non-null answer too, distinct from no answer yet.
        final Object[] result = new Object[1];
        SaveInstallationUseCase useCase = new SaveInstallationUseCase();
        useCase.setUseCaseCallback(new UseCase.UseCaseCallback<SaveInstallationUseCase.SaveResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(SaveInstallationUseCase.SaveResponseValue response) {
                result[0] = response.getInstallation();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                result[0] = "error";
            }
        });
        useCase.executeUseCase(new SaveInstallationUseCase.SaveRequestValues(installation));
        OnboardingTestSupport.waitFor(result, "no answer in time");
        // Any answer that is not an Installation, including the error marker, becomes null.
        return result[0] instanceof Installation ? (Installation) result[0] : null;
    }

    private String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + MFProfileUtils.getInstance().getUserAccessToken(context));
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies chunks until read returns a non-positive count, which is -1 at end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decoded as UTF-8 for the JSON parser that takes the result.
        return out.toString("UTF-8");
    }
}
