/*
 * Wraps the analytics client behind a few named events. The client is obtained once with the
 * build's token, and every track call passes an event name plus an optional JSON properties
 * object.
 */
package com.velrevo.designcard.cardvisit.module.app;

import android.app.Application;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.velrevo.designcard.cardvisit.BuildConfig;
import com.velrevo.designcard.cardvisit.model.ui.Design;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Hands the app's events to the analytics service.
 */
@Singleton
public class MetricsComponent {

    private final MixpanelAPI mixpanel;

    @Inject
    MetricsComponent(Application appContext) {
        // getInstance is called with the application context and the token from BuildConfig.
        mixpanel = MixpanelAPI.getInstance(appContext, BuildConfig.MIXPANEL_TOKEN);
    }

    public void trackAppOpen() {
        track("App open");
    }

    public void trackNewCardCreated() {
        track("New card created");
    }

    public void trackClickedCardTemplate(Design from, Design to) {
        JSONObject properties = new JSONObject();
        // A JSONException is only logged, and the event is still sent with whatever properties
        // were put before the failure.
        try {
            properties.put("from", from.name());
            properties.put("to", to.name());
        } catch (JSONException e) {
            Timber.e(e);
        }
        mixpanel.track("Design changed", properties);
    }

    public void track(String event) {
        // Passes null as the properties, so the event carries no extra data.
        mixpanel.track(event, null);
    }
}
