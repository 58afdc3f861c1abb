/*
 * Drives AdsManager under Robolectric and reads back what it did from the log. The engine bridge
 * logs "method: text" under the ExportJavaFunction tag and the analytics logs "event: json" under
 * TDAnalytics, and the static helpers turn those lines into lists and JSON objects. Each test
 * starts from a new manager, and tests that need an adapter call initAds first so that only later
 * events get compared. Two tests start a loopback HTTP server to supply a remote config.
 */
package com.priletec.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Runs AdsManager as a game does, with the game's manifest naming the StubAds adapter. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private Activity activity;
    private AdsManager manager;

    @Before
    public void setUp() throws Exception {
        // Nulls the private static instance field so that state left by an earlier test is not
        // reused.
        Field instance = AdsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = AdsManager.instance();
        // Drops the lines written during activity setup so that engine() and analytics() see only
        // what the test causes.
        ShadowLog.clear();
    }

    /** What reached the engine, as "method: text". */
    static List<String> engine() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExportJavaFunction")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The names of the events that reached analytics. */
    static List<String> analytics() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TDAnalytics")) {
            // Keeps the text before the first ": ", which is the event name; "LOAD_CONFIG: {...}"
            // gives "LOAD_CONFIG".
            names.add(item.msg.substring(0, item.msg.indexOf(": ")));
        }
        return names;
    }

    /** The properties of the latest analytics event of that name. */
    static JSONObject event(String name) throws Exception {
        // Every matching line overwrites the last, so the latest one wins, and null comes back
        // when none match. The trailing ": " in the prefix keeps "REWARD" from matching
        // "REWARD_LOADED".
        JSONObject properties = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TDAnalytics")) {
            if (item.msg.startsWith(name + ": ")) {
                properties = new JSONObject(item.msg.substring(name.length() + 2));
            }
        }
        return properties;
    }

    static List<String> toEngine(String... messages) {
        List<String> sent = new ArrayList<>();
        for (String message : messages) {
            sent.add("sendMessageToEngine: " + message);
        }
        return sent;
    }

    /**
     * Leaves an adapter in place, then clears the log so the init events don't appear in the
     * expected lists.
     */
    private void initAds() {
        manager.initAdsFromLaya(activity, false);
        ShadowLog.clear();
    }

    @Test
    public void initFromManifestLoadsTheNamedAdapter() throws Exception {
        List<String> atListener = new ArrayList<>();
        // Records what had reached the engine at the moment the listener ran.
        manager.setAdsInitListener(() -> atListener.addAll(engine()));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setImei(0, "356938035643809");
        // With the first flag true the config comes from the manifest, as is_local_config shows
        // below; initFromServer passes false to fetch it from AdsUrl.
        manager.init(activity, true, true);

        List<String> expected = new ArrayList<>(List.of("sendGoogleId: 356938035643809"));
        expected.addAll(toEngine("INIT_ADS", "INIT_SUCCEED", "INTERSTITIAL_REQUEST",
                "INTERSTITIAL_LOADED", "REWARD_REQUEST", "REWARD_LOADED"));
        assertEquals(expected, engine());
        // The listener saw only the device id and INIT_ADS, so it runs before INIT_SUCCEED and
        // before any ad has loaded.
        assertEquals(expected.subList(0, 2), atListener);
        JSONObject config = event("LOAD_CONFIG");
        assertEquals("StubAds", config.getString("mediationType"));
        assertTrue(config.getBoolean("is_local_config"));
        assertTrue(config.has("duration"));
        assertTrue(event("INIT_SUCCEED").has("duration"));
        assertTrue(manager.hasInterstitial(activity));
    }

    @Test
    public void splashBothForms() {
        initAds();
        FrameLayout container = new FrameLayout(activity);
        manager.loadSplash(activity, 3000);
        manager.loadSplash(activity, container, 3000);

        List<String> sent = List.of("SPLASH_REQUEST", "SPLASH_IMPRESSION", "SPLASH_REQUEST",
                "SPLASH_IMPRESSION");
        assertEquals(toEngine(sent.toArray(new String[0])), engine());
        assertEquals(sent, analytics());
        // Only the container form adds a view, so exactly one child is there.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannerShowsInContainerOrContentAndHides() {
        initAds();
        FrameLayout container = new FrameLayout(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        manager.showBanner(activity, container);
        manager.showBanner(activity, true);
        // The second show removed the container's banner before adding one to the content view, so
        // one banner exists at a time.
        assertEquals(0, container.getChildCount());
        assertEquals(1, content.getChildCount());
        manager.hideBanner();
        assertEquals(0, content.getChildCount());

        List<String> sent = List.of("BANNER_REQUEST", "BANNER_SHOW", "BANNER_REQUEST", "BANNER_SHOW");
        assertEquals(toEngine(sent.toArray(new String[0])), engine());
        assertEquals(sent, analytics());
    }

    @Test
    public void interstitialShowsAndReloads() throws Exception {
        initAds();
        manager.requestInterstitial(activity);
        assertTrue(manager.hasInterstitial(activity));
        manager.showInterstitial(activity);

        assertEquals(toEngine("INTERSTITIAL_REQUEST", "INTERSTITIAL_LOADED", "INTERSTITIAL_OPEN",
                "INTERSTITIAL_CLOSE", "INTERSTITIAL_REQUEST", "INTERSTITIAL_LOADED"), engine());
        assertEquals(List.of("INTERSTITIAL_REQUEST", "INTERSTITIAL_LOADED", "INTERSTITIAL_SHOW",
                "INTERSTITIAL_OPEN", "INTERSTITIAL_CLOSE", "INTERSTITIAL_REQUEST",
                "INTERSTITIAL_LOADED"), analytics());
        // Three loads: one at init, the explicit request and the reload after the close.
        assertEquals(3, event("INTERSTITIAL_LOADED").getInt("load_times"));
    }

    @Test
    public void rewardVideoShowsAndReloads() throws Exception {
        initAds();
        manager.requestRewardVideo(activity);
        assertTrue(manager.hasRewardVideo(activity));
        manager.showRewardVideo(activity);

        // Unlike the interstitial, the engine gets REWARD_SHOW, and the impression reaches it as
        // REWARD_COMPLETE.
        assertEquals(toEngine("REWARD_REQUEST", "REWARD_LOADED", "REWARD_SHOW", "REWARD_OPEN",
                "REWARD_COMPLETE", "REWARD_REQUEST", "REWARD_LOADED"), engine());
        assertEquals(List.of("REWARD_REQUEST", "REWARD_LOADED", "REWARD_SHOW", "REWARD_OPEN",
                "REWARD_IMPRESSION", "REWARD_REQUEST", "REWARD_LOADED"), analytics());
        assertEquals(3, event("REWARD_LOADED").getInt("load_times"));
    }

    @Test
    public void deviceIdGoesToTheEngine() {
        initAds();
        manager.getDeviceID("device-42");
        assertEquals(List.of("sendGoogleId: device-42"), engine());
    }

    /**
     * Calls the listener methods directly, so no adapter is needed. Interrupt maps to
     * REWARD_CLOSE, and both playback error and play failure reach the engine as
     * REWARD_PLAYBACK_ERROR, while analytics keeps REWARD_PLAY_FAILED apart.
     */
    @Test
    public void failuresAndClicksReachEngineAndAnalytics() {
        manager.onSplashFailed("no fill");
        manager.onSplashClick();
        manager.onBannerLoadedFailed("no fill");
        manager.onBannerImpressionFailed("hidden");
        manager.onBannerClick();
        manager.onInterstitialClick();
        manager.onInterstitialPlayFailed("expired");
        manager.onRewardVideoClick();
        manager.onRewardVideoInterrupt();
        manager.onRewardVideoPlayBackError("decoder");
        manager.onRewardVideoPlayFailed("expired");

        assertEquals(toEngine("SPLASH_FAILED", "SPLASH_CLICK", "BANNER_FAILED",
                "BANNER_IMPRESSION_FAILED", "BANNER_CLICK", "INTERSTITIAL_CLICK",
                "INTERSTITIAL_PLAY_FAILED", "REWARD_CLICK", "REWARD_CLOSE", "REWARD_PLAYBACK_ERROR",
                "REWARD_PLAYBACK_ERROR"), engine());
        assertEquals(List.of("SPLASH_FAILED", "SPLASH_CLICK", "BANNER_FAILED",
                "BANNER_IMPRESSION_FAILED", "BANNER_CLICK", "INTERSTITIAL_CLICK",
                "INTERSTITIAL_PLAY_FAILED", "REWARD_CLICK", "REWARD_CLOSE", "REWARD_PLAYBACK_ERROR",
                "REWARD_PLAY_FAILED"), analytics());
    }

    @Test
    public void recycleTimeCountsFailuresUntilALoad() throws Exception {
        manager.onInterstitialRequest();
        manager.onInterstitialLoadedFailed("timeout");
        // RECYCLE_TIME trace: the first failure gives 0 and the second 1; the next request reports
        // 2, and a load resets it to 0.
        assertEquals(0, event("INTERSTITIAL_FAILED").getInt("RECYCLE_TIME"));
        manager.onInterstitialLoadedFailed("timeout");
        assertEquals(1, event("INTERSTITIAL_FAILED").getInt("RECYCLE_TIME"));
        assertEquals("timeout", event("INTERSTITIAL_FAILED").getString("error"));
        manager.onInterstitialRequest();
        assertEquals(2, event("INTERSTITIAL_REQUEST").getInt("RECYCLE_TIME"));
        assertEquals(2, manager.currentlyRecycleRequestInterstitialTimes);
        manager.onInterstitialLoaded();
        assertEquals(0, event("INTERSTITIAL_LOADED").getInt("RECYCLE_TIME"));
        manager.onInterstitialRequest();
        assertEquals(0, event("INTERSTITIAL_REQUEST").getInt("RECYCLE_TIME"));
        // Three requests but only one load here, so load_times counts requests.
        assertEquals(3, event("INTERSTITIAL_REQUEST").getInt("load_times"));

        manager.onRewardVideoRequest();
        manager.onRewardVideoLoadedFailed("timeout");
        manager.onRewardVideoLoadedFailed("timeout");
        assertEquals(1, event("REWARD_FAILED").getInt("RECYCLE_TIME"));
        manager.onRewardVideoRequest();
        assertEquals(2, event("REWARD_REQUEST").getInt("RECYCLE_TIME"));
        manager.onRewardVideoLoaded();
        manager.onRewardVideoRequest();
        assertEquals(0, event("REWARD_REQUEST").getInt("RECYCLE_TIME"));
    }

    @Test
    public void wrongMediationTypeLeavesNoAdapter() {
        // Replaces the manifest's MediationType with a name no adapter has.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("MediationType", "NoSuchNetwork");
        manager.init(activity, true, true);
        manager.showInterstitial(activity);

        assertFalse(manager.hasInterstitial(activity));
        assertFalse(manager.hasRewardVideo(activity));
        // Only one message reaches the engine, and the show call sends nothing.
        assertEquals(1, engine().size());
    }

    /** Serves the body on a loopback port, points AdsUrl at it and inits from the server. */
    private void initFromServer(byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, which getAddress() then reports.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads-config.json", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("AdsUrl",
                        "http://127.0.0.1:" + server.getAddress().getPort() + "/ads-config.json");
        // Snapshots the threads that already exist, then joins each new thread with Java's default
        // "Thread-N" name for up to 10 seconds, so the fetch has finished before the asserts.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        manager.init(activity, false, true);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        server.stop(0);
    }

    @Test
    public void initFromServerLoadsTheAdapterItNames() throws Exception {
        // The path is relative to the working directory the tests run in.
        initFromServer(Files.readAllBytes(Paths.get("stubs/ads-config.json")));

        assertTrue(engine().contains("sendMessageToEngine: INIT_SUCCEED"));
        assertFalse(event("LOAD_CONFIG").getBoolean("is_local_config"));
        assertEquals("StubAds", event("LOAD_CONFIG").getString("mediationType"));
        assertTrue(manager.hasRewardVideo(activity));
    }

    @Test
    public void serverBodyWithoutMediationTypeLeavesNoAdapter() throws Exception {
        // A body with no mediationType key, so, as with an unknown name, no adapter is created.
        initFromServer("{}".getBytes());
        manager.showRewardVideo(activity);

        assertFalse(manager.hasRewardVideo(activity));
        assertEquals(1, engine().size());
    }
}
