/*
 * Exercises the app's wrapper around Google sign-in: a result intent becomes a SignInResult, a
 * successful account is saved together with its options, and signing out clears it. The first test
 * depends on this order, because the saved account is read back before signOut and must be null
 * after it.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Google sign-in: the result the sign-in activity hands back, the stored account, sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    private static GoogleSignInAccount account() {
        // The email and ID token given here are the values the saved account is compared with
        // below.
        return new GoogleSignInAccount("1077", "id-token", "ada@example.test", "Ada L", "Ada", "L", null, "auth-code", null);
    }

    @Test
    public void aSignedInAccountIsStoredAndSignOutForgetsIt() {
        Application app = RuntimeEnvironment.getApplication();
        GoogleSignInOptions options = new GoogleSignInOptions.Builder().requestEmail().requestIdToken("client").build();
        // An intent that holds an account extra is what makes the parsed result a success.
        Intent data = new Intent().putExtra(AuthApi.EXTRA_ACCOUNT, account());

        SignInResult result = AuthApi.signInApi.getSignInResultFromIntent(data);
        assertTrue(result.isSuccess());
        GoogleSignInHelper.getInstance(app).saveSignIn(options, result.getAccount());

        SignInStore store = SignInStore.getInstance(app);
        assertEquals("ada@example.test", store.getSavedAccount().k());
        assertEquals("id-token", store.getSavedAccount().o());
        // The server client id comes from requestIdToken in the options, which is why the options
        // are stored with the account.
        assertEquals("client", store.getSavedOptions().getServerClientId());

        SignInClientFactory.getClient(app, options).signOut();
        assertNull(store.getSavedAccount());
    }

    @Test
    public void aCancelledSignInIsNotASuccess() {
        // Only a status extra and no account: the result carries that status code and a null
        // account.
        Intent data = new Intent().putExtra(AuthApi.EXTRA_STATUS, new Status(12501));

        SignInResult result = AuthApi.signInApi.getSignInResultFromIntent(data);

        assertFalse(result.isSuccess());
        assertEquals(12501, result.getStatus().d());
        assertNull(result.getAccount());
    }
}
