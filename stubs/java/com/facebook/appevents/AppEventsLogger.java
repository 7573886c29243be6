// Stand-in for the Facebook SDK's AppEventsLogger (sign-in is not rebuilt): sends no events, no network.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
