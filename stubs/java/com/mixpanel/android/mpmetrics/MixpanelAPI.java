package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mixpanel analytics service, which is not served here: one instance per token,
 * and each tracked event is written to the log under the tag "MixpanelAPI" instead of being sent.
 */
public class MixpanelAPI {

    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    private final String token;

    private MixpanelAPI(String token) {
        this.token = token;
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI instance = instances.get(token);
        if (instance == null) {
            instance = new MixpanelAPI(token);
            instances.put(token, instance);
        }
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        Log.i("MixpanelAPI", "[" + token + "] " + eventName + (properties == null ? "" : " " + properties));
    }
}
