// Stand-in for Play services' GoogleSignInAccount (sign-in is not rebuilt): read from the sign-in result.
// The sign-in screen (Intent action Auth.SignInApi.ACTION_SIGN_IN, the request code the caller passes) returns
// String extras "id", "email" and optionally "photo_url". A result without "id", or no data (RESULT_CANCELED), fails.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public class GoogleSignInAccount {
    private final Bundle account;

    public GoogleSignInAccount(Bundle account) {
        this.account = account;
    }

    public String getId() {
        return account.getString("id");
    }

    public String getEmail() {
        return account.getString("email");
    }

    public Uri getPhotoUrl() {
        String url = account.getString("photo_url");
        return url != null ? Uri.parse(url) : null;
    }
}
