package com.priletec.ads;

import layaair.game.browser.ExportJavaFunction;

/**
 * Hands ad events to the game engine through the LayaAir script bridge.
 */
public class AdsCallbackCenter {
    public static void sendMessageToEngine(String message) {
        ExportJavaFunction.CallBackToJS(AdsCallbackCenter.class, "sendMessageToEngine", message);
    }

    public static void sendGoogleId(String id) {
        ExportJavaFunction.CallBackToJS(AdsCallbackCenter.class, "sendGoogleId", id);
    }
}
