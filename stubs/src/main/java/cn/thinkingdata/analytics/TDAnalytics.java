// Stand-in for the ThinkingData analytics SDK, which no registry here serves:
// it logs each tracked event instead of sending it.
package cn.thinkingdata.analytics;

import android.util.Log;

import org.json.JSONObject;

public class TDAnalytics {
    public static void track(String eventName, JSONObject properties) {
        Log.i("TDAnalytics", eventName + ": " + properties);
    }
}
