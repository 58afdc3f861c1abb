/*
 * Keeps one lazily created shared instance whose logThinkingDataEvent passes each event name and
 * its JSON properties straight to ThinkingData's TDAnalytics.track.
 */
package com.priletec.analytics;

import cn.thinkingdata.analytics.TDAnalytics;

import org.json.JSONObject;

public class Analytics {
    private static Analytics instance;

    public static Analytics instance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logThinkingDataEvent(String eventName, JSONObject properties) {
        TDAnalytics.track(eventName, properties);
    }
}
