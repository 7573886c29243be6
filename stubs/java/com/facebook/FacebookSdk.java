// Stand-in for the Facebook SDK's FacebookSdk (sign-in is not rebuilt): nothing to set up, no network.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }
}
