package com.norneren.khcompo;

import android.app.Application;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Sets the default font that CalligraphyContextWrapper applies in every activity.
 */
public class KhApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Hanuman-Regular.ttf")
                .build());
    }
}
