/*
 * Picks an ad mediation adapter by name, creates it by reflection and sends every ad event it
 * reports to the game engine and to analytics. The name comes either from manifest metadata or
 * from a JSON document fetched over HTTP on a background thread. The single shared instance
 * registers itself as the adapter's listener. Until an adapter exists, each public load, show and
 * has call does nothing or returns false. Timestamps and counters kept in fields carry state
 * between a request callback and its later loaded or failed callback.
 */
package com.priletec.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;

import com.priletec.analytics.Analytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager implements BaseAdapter.AdsListener {
    /**
     * initMediation adds the configured mediation type straight after this prefix, so the trailing
     * dot is what separates package from class name.
     */
    private static final String PACKAGE_NAME = "com.priletec.";
    private BaseAdapter baseAdapter;
    /**
     * Holds wall-clock milliseconds. init sets it, and initAds measures config loading from it and
     * then resets it. As a result, onInitSucceed measures only the adapter's own start-up time.
     */
    private double startInitAdsTime;
    /**
     * Set on every interstitial request callback. If a loaded callback arrived with no earlier
     * request, this would still be 0 and the reported duration would equal the current epoch time.
     */
    private double startRequestInterstitialTime;
    private double startRequestRewardVideoTime;
    public AdsInitSucceedListener adsInitSucceedListener;
    /**
     * Stays empty until a config is read. A manifest without the key gives null here, so the
     * adapter lookup fails with ClassNotFoundException and no adapter is created.
     */
    private String selectedMediationName = "";
    private boolean debug;
    /**
     * Recorded as is_local_config in the LOAD_CONFIG event; initAdsFromLaya always sets it to
     * true.
     */
    boolean localConfig = false;

    private static AdsManager instance;

    /**
     * Created lazily on the first call and reused afterwards, so every caller and every adapter
     * callback share the same counters and timestamps.
     */
    public static AdsManager instance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Only ever increases in this class. Its value is sent as load_times with each interstitial
     * event.
     */
    protected int requestInterstitialTimes; // 请求插屏广告次数
    protected int requestRewardVideoTimes; // 请求激励广告次数

    /**
     * Counts failures since the last successful load. onInterstitialLoaded resets it to 0 and each
     * failure callback increments it after reporting. For example, two failures and then a success
     * report RECYCLE_TIME 0, then 1, then 0.
     */
    public int currentlyRecycleRequestInterstitialTimes; // 循环请求次数
    public int currentlyRecycleRequestRewardVideoTimes; // 循环请求次数

    public int maxRecycleRequestInterstitialTimes = 3;
    public int maxRecycleRequestRewardVideoTimes = 3;

    protected void setLayaActivity(Activity activity) {

    }

    /**
     * Goes through init in manifest mode, so the mediation type is read from metadata and the
     * adapter is created on the caller's thread.
     */
    protected void initAdsFromLaya(Activity activity, boolean debug) {
        init(activity, true, debug);
    }

    /**
     * Calls toString, so a null message throws only when debug is on.
     */
    private void log(Object message) {
        if (debug) {
            Log.e("Ads", message.toString());
        }
    }

    /**
     * Any failure yields an empty string rather than an exception. This covers a missing service,
     * a missing getImei method, or a permission refusal wrapped in InvocationTargetException.
     */
    public static String getIMEI(Context context,int slotId){
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(int) is looked up reflectively
            Method method = tm.getClass().getMethod("getImei", int.class);
            return (String) method.invoke(tm, slotId);
        } catch (Exception e) {
            return "";
        }
    }

    public void init(Activity activity, boolean localConfig, boolean debug) {
        this.localConfig = localConfig;
        startInitAdsTime = System.currentTimeMillis();

        this.debug = debug;
        // Reads the identifier for SIM slot 0 only. The result is forwarded even when it is empty.
        String imeiString = getIMEI(activity,0);
        AdsCallbackCenter.sendGoogleId(imeiString);
        // This branch picks where the mediation type comes from. The analytics flag and the thread
        // that creates the adapter both depend on it.
        if (localConfig) {
            // 本地配置
            selectedMediationName = readValueFromManifestToString(activity, "MediationType");
            // Runs synchronously, so the adapter's initAds is invoked on the thread that called
            // init.
            initMediation(activity, debug);
        } else {
            // 服务器配置
            String config = readValueFromManifestToString(activity, "AdsUrl");
            // The HTTP fetch must leave the main thread because Android rejects network I/O there.
            // As a result, the adapter is also created and initialised on this background thread.
            new Thread(() -> getConfig(activity, config, debug)).start();
        }
    }

    /**
     * The listener is only read inside onInitSucceed. If it is set after the adapter has already
     * reported success, that notification is missed.
     */
    public void setAdsInitListener(AdsInitSucceedListener adsInitSucceedListener) {
        this.adsInitSucceedListener = adsInitSucceedListener;
    }


    /**
     * Only an HTTP 200 response leads to adapter creation. Any other status, I/O error or JSON
     * error just returns, leaving baseAdapter null so that every forwarding method is a no-op.
     */
    private void getConfig(Activity activity, String urlString, boolean debug) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "text/html;charset=UTF-8");
            connection.connect();
            // 读取返回的数据  
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line terminators, so the body is joined into one string. This
                    // is harmless for JSON, where newlines are only whitespace.
                    builder.append(line);
                }
                inputStream.close();
                Log.e("Ads", "getConfig: " + builder.toString());
                JSONObject json = new JSONObject(builder.toString());
                // getString throws JSONException when MediationType is absent. The catch below
                // then ends the method without creating an adapter.
                selectedMediationName = json.getString("MediationType");
                initMediation(activity, debug);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs in finally, so the connection is released on both the success path and the
                // error paths.
                connection.disconnect(); //关闭HTTP连接  
            }
        }
    }

    private void initMediation(Activity activity, boolean debug) {
        Class mediationClass = null;
        try {
            // The adapter class name is this prefix plus the configured mediation type, so a
            // MediationType of "Foo" loads com.priletec.Foo. That class must extend BaseAdapter and
            // have a no-argument constructor that newInstance can reach.
            mediationClass = Class.forName(PACKAGE_NAME + selectedMediationName);
            log("=====" + mediationClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("Ads", "ClassNotFoundException: " + e.getLocalizedMessage());
            return;
        }

        try {
            // The loaded class must be assignable to BaseAdapter for this cast to succeed.
            baseAdapter = (BaseAdapter) mediationClass.newInstance();
            // Registered before initAds so that callbacks fired during adapter initialisation,
            // such as initAds and onInitSucceed, already reach this manager.
            baseAdapter.setAdsListener(this);
            baseAdapter.initAds(activity, debug);
            baseAdapter.debug = debug;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("Ads", "IllegalAccessException: " + e.getLocalizedMessage());
        } catch (InstantiationException e) {
            e.printStackTrace();
            Log.e("Ads", "InstantiationException: " + e.getLocalizedMessage());
        }
    }

    /**
     * This and the following forwarding methods check baseAdapter first. Calls made before init,
     * or after a failed config, are dropped silently.
     */
    public void loadSplash(Activity activity, int waitTime) {
        if (baseAdapter != null) {
            baseAdapter.requestSplash(activity, waitTime);
        }
    }

    public void loadSplash(Activity activity, ViewGroup container, int waitTime) {
        if (baseAdapter != null) {
            baseAdapter.requestSplash(activity, container, waitTime);
        }
    }

    public void showBanner(Activity activity, ViewGroup container) {
        if (baseAdapter != null) {
            baseAdapter.showBanner(activity, container);
        }
    }

    public void showBanner(Activity activity, boolean isBanner) {
        if (baseAdapter != null) {
            baseAdapter.showBanner(activity, isBanner);
        }
    }

    public void hideBanner() {
        if (baseAdapter != null) {
            baseAdapter.hideBanner();
        }
    }

    protected void requestInterstitial(Activity activity) {
        if (baseAdapter != null) {
            baseAdapter.requestInterstitial(activity);
        }
    }

    /**
     * Returns false both when no adapter exists and when the adapter has no interstitial ready, so
     * callers cannot tell the two apart.
     */
    public boolean hasInterstitial(Activity activity) {
        if (baseAdapter != null) {
            return baseAdapter.hasInterstitial(activity);
        }
        return false;
    }

    public void showInterstitial(Activity activity) {
        if (baseAdapter != null) {
            baseAdapter.showInterstitial(activity);
        }
    }

    protected void requestRewardVideo(Activity activity) {
        if (baseAdapter != null) {
            baseAdapter.requestRewardVideo(activity);
        }
    }

    public void showRewardVideo(Activity activity) {
        if (baseAdapter != null) {
            baseAdapter.showRewardVideo(activity);
        }
    }

    public boolean hasRewardVideo(Activity activity) {
        if (baseAdapter != null) {
            return baseAdapter.hasRewardVideo(activity);
        }
        return false;
    }

    /**
     * Returns an empty string when the lookup throws, for example when metaData is null. It
     * returns null when metadata exists but lacks the key.
     */
    private String readValueFromManifestToString(Activity context, String key) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        String value = "";
        try {
            appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
        } catch (Exception e) {
            Log.e("===", "readValueFromManifest: " + e);
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void initAds(String mediationType) {
        AdsCallbackCenter.sendMessageToEngine("INIT_ADS");
        JSONObject paramsObj = new JSONObject();
        double loadConfigDuration = System.currentTimeMillis() - startInitAdsTime;
        try {
            paramsObj.put("duration", loadConfigDuration);
            paramsObj.put("mediationType", selectedMediationName);
            paramsObj.put("is_local_config", localConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().logThinkingDataEvent("LOAD_CONFIG", paramsObj);
        startInitAdsTime = System.currentTimeMillis();
    }

    @Override
    public void getDeviceID(String deviceId) {
        log("获取到的设备id" + deviceId);
        AdsCallbackCenter.sendGoogleId(deviceId);
    }

    /**
     * 广告初始化成功
     */
    @Override
    public void onInitSucceed() {
        log("广告聚合/平台初始化成功");
        double initAdsDuration = System.currentTimeMillis() - startInitAdsTime;
        JSONObject params = new JSONObject();
        try {
            params.put("duration", initAdsDuration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (adsInitSucceedListener != null) {
            adsInitSucceedListener.onSucceed();
        }
        Analytics.instance().logThinkingDataEvent("INIT_SUCCEED", params);
        AdsCallbackCenter.sendMessageToEngine("INIT_SUCCEED");
    }

    /**
     * 开屏广告的开始请求事件。
     */
    @Override
    public void onSplashRequest() {
        log("请求开屏广告");
        // Events that carry no detail pass null as their parameter object.
        Analytics.instance().logThinkingDataEvent("SPLASH_REQUEST", null);
        AdsCallbackCenter.sendMessageToEngine("SPLASH_REQUEST");
    }

    /**
     * 开屏展示成功事件。
     */
    @Override
    public void onSplashImpression() {
        log("开屏广告展示成功");
        Analytics.instance().logThinkingDataEvent("SPLASH_IMPRESSION", null);
        AdsCallbackCenter.sendMessageToEngine("SPLASH_IMPRESSION");
    }

    /**
     * 开屏广告加载失败。
     */
    @Override
    public void onSplashFailed(String error) {
        log("开屏加载失败" + error);
        // The error text goes into the analytics parameters only. The engine receives just the
        // event name.
        JSONObject params = new JSONObject();
        try {
            params.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().logThinkingDataEvent("SPLASH_FAILED", params);
        AdsCallbackCenter.sendMessageToEngine("SPLASH_FAILED");
    }

    /**
     * 当开屏广告被点击时触发。
     */
    @Override
    public void onSplashClick() {
        log("点击开屏广告");
        Analytics.instance().logThinkingDataEvent("SPLASH_CLICK", null);
        AdsCallbackCenter.sendMessageToEngine("SPLASH_CLICK");
    }

    @Override
    public void onBannerRequest() {
        log("请求banner广告");
        AdsCallbackCenter.sendMessageToEngine("BANNER_REQUEST");
        Analytics.instance().logThinkingDataEvent("BANNER_REQUEST", null);
    }

    /**
     * 当Banner加载失败时调用。
     */
    @Override
    public void onBannerLoadedFailed(String error) {
        log("banner加载失败");
        JSONObject params = new JSONObject();
        try {
            params.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("BANNER_FAILED");
        Analytics.instance().logThinkingDataEvent("BANNER_FAILED", params);
    }

    /**
     * 当Banner展示失败时调用。
     */
    @Override
    public void onBannerImpressionFailed(String error) {
        log("Banner展示失败");
        JSONObject params = new JSONObject();
        try {
            params.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("BANNER_IMPRESSION_FAILED");
        Analytics.instance().logThinkingDataEvent("BANNER_IMPRESSION_FAILED", params);
    }

    /**
     * 当Banner被点击时调用。
     */
    @Override
    public void onBannerClick() {
        log("banner点击");
        AdsCallbackCenter.sendMessageToEngine("BANNER_CLICK");
        Analytics.instance().logThinkingDataEvent("BANNER_CLICK", null);
    }

    /**
     * Banner成功展示时调用。
     */
    @Override
    public void onBannerImpression() {
        log("banner展示成功");
        // The engine and analytics name for a successful banner impression is BANNER_SHOW.
        AdsCallbackCenter.sendMessageToEngine("BANNER_SHOW");
        Analytics.instance().logThinkingDataEvent("BANNER_SHOW", null);

    }

    /**
     * 请求插屏广告
     */
    @Override
    public void onInterstitialRequest() {
        requestInterstitialTimes += 1;
        startRequestInterstitialTime = System.currentTimeMillis();
        log("第" + requestInterstitialTimes + "请求插屏广告");
        JSONObject eventTrackingJson = new JSONObject();
        try {
            eventTrackingJson.put("load_times", requestInterstitialTimes);
            eventTrackingJson.put("RECYCLE_TIME", currentlyRecycleRequestInterstitialTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_REQUEST");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_REQUEST", eventTrackingJson);
    }

    @Override
    public void onInterstitialLoadedFailed(String error) {
        if (currentlyRecycleRequestInterstitialTimes == 0) {
            log("首次请求插屏广告失败" + error);
        } else {
            log("第" + currentlyRecycleRequestInterstitialTimes + "循环请求插屏广告失败" + error);
        }
        JSONObject params = new JSONObject();
        try {
            params.put("load_times", requestInterstitialTimes);
            params.put("error", error);
            params.put("RECYCLE_TIME", currentlyRecycleRequestInterstitialTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_FAILED");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_FAILED", params);
        currentlyRecycleRequestInterstitialTimes++;

    }

    /**
     * 插屏广告加载成功
     */
    @Override
    public void onInterstitialLoaded() {
        // Resets the failure count before the parameters are built, so RECYCLE_TIME on a
        // successful load is always 0.
        currentlyRecycleRequestInterstitialTimes = 0;
        log("第" + requestInterstitialTimes + "插屏广告加载成功");
        JSONObject params = new JSONObject();
        // Measured from the most recent request callback. Overlapping requests would make this
        // cover only the latest one.
        double loadDuration = System.currentTimeMillis() - startRequestInterstitialTime;
        try {
            params.put("load_times", requestInterstitialTimes);
            params.put("duration", loadDuration);
            params.put("RECYCLE_TIME", currentlyRecycleRequestInterstitialTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_LOADED");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_LOADED", params);

    }

    @Override
    public void onInterstitialTrigger() {
        log("第" + requestInterstitialTimes + "插屏广告触发");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_SHOW", null);
    }

    @Override
    public void onInterstitialOpen() {
        log("第" + requestInterstitialTimes + "插屏广告打开");
        JSONObject eventTrackingJson = new JSONObject();
        try {
            eventTrackingJson.put("load_times", requestInterstitialTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_OPEN");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_OPEN", eventTrackingJson);
    }

    @Override
    public void onInterstitialClick() {
        log("第" + requestInterstitialTimes + "插屏广告点击");
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLICK");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_CLICK", null);
    }

    @Override
    public void onInterstitialClose() {
        log("第" + requestInterstitialTimes + "插屏广告关闭");
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLOSE");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_CLOSE", null);
    }

    @Override
    public void onInterstitialPlayFailed(String error) {
        log("第" + requestInterstitialTimes + "插屏广告播放错误" + error);
        JSONObject params = new JSONObject();
        try {
            params.put("load_times", requestInterstitialTimes);
            params.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_PLAY_FAILED");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_PLAY_FAILED", params);

    }

    @Override
    public void onRewardVideoRequest() {
        requestRewardVideoTimes += 1;
        startRequestRewardVideoTime = System.currentTimeMillis();
        JSONObject eventTrackingJson = new JSONObject();
        try {
            eventTrackingJson.put("load_times", requestRewardVideoTimes);
            eventTrackingJson.put("RECYCLE_TIME", currentlyRecycleRequestRewardVideoTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        log("第" + requestRewardVideoTimes + "请求激励广告");
        AdsCallbackCenter.sendMessageToEngine("REWARD_REQUEST");
        Analytics.instance().logThinkingDataEvent("REWARD_REQUEST", eventTrackingJson);

    }

    @Override
    public void onRewardVideoLoadedFailed(String error) {
        if (currentlyRecycleRequestRewardVideoTimes == 0) {
            log("首次请求激励广告失败" + error);
        } else {
            log("第" + currentlyRecycleRequestRewardVideoTimes + "次循环请求激励广告失败" + error);
        }
        JSONObject params = new JSONObject();
        try {
            params.put("load_times", requestRewardVideoTimes);
            params.put("error", error);
            params.put("RECYCLE_TIME", currentlyRecycleRequestRewardVideoTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("REWARD_FAILED");
        Analytics.instance().logThinkingDataEvent("REWARD_FAILED", params);
        currentlyRecycleRequestRewardVideoTimes++;

    }

    @Override
    public void onRewardVideoLoaded() {
        currentlyRecycleRequestRewardVideoTimes = 0;
        log("第" + requestRewardVideoTimes + "激励广告加载成功");
        double loadDuration = System.currentTimeMillis() - startRequestRewardVideoTime;
        JSONObject eventTrackingJson = new JSONObject();
        try {
            eventTrackingJson.put("load_times", requestRewardVideoTimes);
            eventTrackingJson.put("duration", loadDuration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("REWARD_LOADED");
        Analytics.instance().logThinkingDataEvent("REWARD_LOADED", eventTrackingJson);
    }

    @Override
    public void onRewardVideoTrigger() {
        log("第" + requestRewardVideoTimes + "激励广告触发");
        AdsCallbackCenter.sendMessageToEngine("REWARD_SHOW");
        Analytics.instance().logThinkingDataEvent("REWARD_SHOW", null);
    }

    @Override
    public void onRewardVideoOpen() {
        log("第" + requestRewardVideoTimes + "激励广告打开");
        JSONObject eventTrackingJson = new JSONObject();
        try {
            eventTrackingJson.put("load_times", requestRewardVideoTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("REWARD_OPEN");
        Analytics.instance().logThinkingDataEvent("REWARD_OPEN", eventTrackingJson);
    }

    @Override
    public void onRewardVideoPlayBackError(String error) {
        log("第" + requestRewardVideoTimes + "激励广告回放错误" + error);
        JSONObject params = new JSONObject();
        try {
            params.put("error", error);
            params.put("load_times", requestRewardVideoTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("REWARD_PLAYBACK_ERROR");
        Analytics.instance().logThinkingDataEvent("REWARD_PLAYBACK_ERROR", params);
    }

    @Override
    public void onRewardVideoClick() {
        log("第" + requestRewardVideoTimes + "激励广告点击");
        AdsCallbackCenter.sendMessageToEngine("REWARD_CLICK");
        Analytics.instance().logThinkingDataEvent("REWARD_CLICK", null);
    }

    @Override
    public void onRewardVideoInterrupt() {
        log("第" + requestRewardVideoTimes + "激励广告中途关闭");
        AdsCallbackCenter.sendMessageToEngine("REWARD_CLOSE");
        Analytics.instance().logThinkingDataEvent("REWARD_CLOSE", null);
    }

    @Override
    public void onRewardVideoImpression() {
        log("第" + requestRewardVideoTimes + "激励完成");
        AdsCallbackCenter.sendMessageToEngine("REWARD_COMPLETE");
        Analytics.instance().logThinkingDataEvent("REWARD_IMPRESSION", null);

    }

    @Override
    public void onRewardVideoPlayFailed(String error) {
        log("第" + requestRewardVideoTimes + "播放错误");
        JSONObject params = new JSONObject();
        try {
            params.put("error", error);
            params.put("load_times", requestRewardVideoTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdsCallbackCenter.sendMessageToEngine("REWARD_PLAYBACK_ERROR");
        Analytics.instance().logThinkingDataEvent("REWARD_PLAY_FAILED", params);

    }

    /**
     * Implemented by the app and called once the adapter reports a successful initialisation.
     */
    public interface AdsInitSucceedListener {
        void onSucceed();
    }
}
