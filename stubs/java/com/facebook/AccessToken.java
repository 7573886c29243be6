// Stand-in for the Facebook SDK's AccessToken (sign-in is not rebuilt): holds the account the login screen returned.
package com.facebook;

import android.os.Bundle;

public class AccessToken {
    final Bundle account;

    /**
     * account: the extras of the login screen's result (see GraphRequest for the keys).
     */
    public AccessToken(Bundle account) {
        this.account = account;
    }
}
