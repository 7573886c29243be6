// Stand-in for the Facebook SDK's GraphRequest (sign-in is not rebuilt): /me answered from the login result.
// The login screen (Intent action LoginManager.ACTION_LOGIN, request code 0xface = 64206, extra "permissions")
// returns RESULT_OK with the account as String extras named as the Graph /me fields:
// "id", "first_name", "last_name", "birthday" (MM/dd/yyyy), "gender", "email".
// A request's JSON holds the asked "fields" the extras have. Any other result code is a cancel.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * The callback runs later on the main thread.
     */
    public void executeAsync() {
        JSONObject json = new JSONObject();
        try {
            for (String field : parameters.getString("fields").split(",")) {
                if (accessToken.account.containsKey(field)) {
                    json.put(field, accessToken.account.getString(field));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(json, new GraphResponse()));
    }
}
