// Stand-in for the Facebook SDK's CallbackManager (sign-in is not rebuilt): passes login results to LoginManager.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private int requestCode;
    private Callback callback;

    public void registerCallback(int requestCode, Callback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /**
     * Results of other request codes are not Facebook's and are left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback != null && requestCode == this.requestCode) {
            callback.onActivityResult(resultCode, data);
        }
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
