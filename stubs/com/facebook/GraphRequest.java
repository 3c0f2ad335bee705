/*
 * Stand-in for the Facebook login SDK (com.facebook), a sign-in service that is not rebuilt: the
 * "me" request answers from the signed-in local user (id, name and picture fields), later, on the
 * main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = token == null ? null : me();
            callback.onCompleted(me, new GraphResponse(me));
        });
    }

    /**
     * Only id, name and picture are filled, and they come from the local token; the real Graph API
     * fetches the requested fields from Facebook's servers.
     */
    private JSONObject me() {
        try {
            JSONObject me = new JSONObject();
            String fields = "," + parameters.getString("fields", "id,name") + ",";
            if (fields.contains(",id,")) {
                me.put("id", token.getUserId());
            }
            if (fields.contains(",name,")) {
                me.put("name", token.getUserName());
            }
            if (fields.contains(",picture,")) {
                String url = "https://graph.facebook.com/" + token.getUserId() + "/picture";
                me.put("picture", new JSONObject().put("data", new JSONObject().put("url", url)));
            }
            return me;
        } catch (JSONException e) {
            return null;
        }
    }
}
