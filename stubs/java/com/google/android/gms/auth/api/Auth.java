// Stand-in for Play services' Auth (sign-in is not rebuilt): opens a sign-in screen for a result, no network.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        /**
         * The sign-in screen; GoogleSignInAccount names the extras it returns.
         */
        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        /**
         * Successful when the result carries an account "id"; a cancel (no data) is not.
         */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            boolean signedIn = data != null && data.hasExtra("id");
            return new GoogleSignInResult(signedIn ? new GoogleSignInAccount(data.getExtras()) : null);
        }
    }
}
