/*
 * Stand-in for the Facebook login SDK (com.facebook), a sign-in service that is not rebuilt.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject json;

    GraphResponse(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJSONObject() {
        return json;
    }
}
