/*
 * Sets up the ad SDK for a host Activity and holds the process-wide subject that Rx publishes into
 * and filters. Class initialization hands that subject to Event and initializes several modules.
 * For one activity, create does these steps in order: it turns on event logging in debug builds,
 * parses the keys JSON, instantiates and registers each requested Wrapper subclass, and reads the
 * cost and cross-promo settings. It then publishes APP_JSON and PROMO_BANNER_INIT synchronously
 * and loads ad_sdk_config.txt in the background. Subclasses get the activity and keysJson fields
 * and forward configuration changes onto the bus.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.ad.wrapper.analytic.Analytic;
import com.ssd.events.Event;
import com.ssd.utils.AssetsUtils;
import com.ssd.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorNotImplementedException;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public abstract class Wrapper extends ActivityLifecycleListener {

    private static final String TAG = "SSDLOG-Wrapper";
    private static final String BUILD_TECH_VERSION = "build_tech_version";

    /**
     * The serialized wrapper lets several threads call onNext safely. Field initializers and
     * static blocks run in textual order, so this is assigned before the block below and
     * Event.init receives it non-null.
     */
    public static SerializedSubject<Map<String, Object>, Map<String, Object>> events
            = new SerializedSubject<>(PublishSubject.create());

    protected Activity activity;
    protected JSONObject keysJson;



    static {
        // Runs once, on first use of Wrapper, and any Rx publish or subscribe call counts as use
        // because it reads events.
        Event.init(events);
        GDPR.init();
        AdManager.init();
        Analytic.init();
        Banner.init();
        Share.init();
    }

    /**
     * Looks up DEBUG in the BuildConfig class under the context's package name. If the class or
     * field can't be found or read, the result stays true.
     */
    private static Boolean getBuildConfigDebugValue(Context context) {
        Boolean bool = true;
        try {
            Class<?> buildConfig = Class.forName(context.getPackageName() + ".BuildConfig");
            Field DEBUG = buildConfig.getField("DEBUG");
            bool = (Boolean) DEBUG.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * Makes repeated create calls attach the debug log subscription only once per process.
     */
    static private boolean rxLog = false;

    @SafeVarargs
    public static void create(Activity activity, String keysJsonString, Class<? extends Wrapper>... wrapperClazz) {

        boolean isDebug = getBuildConfigDebugValue(activity);
        if (isDebug && !rxLog) {
            // Each event is logged as "[thread] sender: id, key: value", and VALUE entries appear
            // without a key. The four pattern groups are tried in order, and the first substring
            // hit picks the level: show_interstitial becomes a warning and app_json verbose. An id
            // with no hit, such as ad_disabled, makes first() fail, and onErrorReturn then sends
            // the message to Logger.d.
            rxLog = true;
            // Debug builds log every event, with a log level chosen by words in its id.
            events
                    .filter(e -> !e.get(Rx.ID).equals(Rx.INTERSTITIAL_AFTER_TIME))
                    .filter(e -> !e.get(Rx.ID).equals(Rx.BANNER_WIDTH))
                    .filter(e -> !e.get(Rx.ID).equals(Rx.BANNER_HEIGHT))
                    .concatMap(e -> Observable.just("[" + Thread.currentThread().getName() + "] " + e.get(Rx.SENDER) + ": ")
                            .concatWith(Observable.just((String) e.get(Rx.ID)))
                            .concatWith(Observable.from(e.entrySet())
                                    .filter(kvp -> !kvp.getKey().equals(Rx.ID))
                                    .filter(kvp -> !kvp.getKey().equals(Rx.SENDER))
                                    .map(kvp -> ", " + (kvp.getKey().equals(Rx.VALUE) ? "" : kvp.getKey() + ": ") + kvp.getValue())
                            ).collect(StringBuilder::new, StringBuilder::append)
                            .map(StringBuilder::toString)
                            .concatMap(msg -> Observable.concat(
                                    Observable.just("fail", "error", "no_fill", "log").filter(p -> ((String) e.get(Rx.ID)).contains(p)).doOnNext(i -> Logger.e("Rx", msg)),
                                    Observable.just("loaded", "available", "ready", "shown", "session_start", "app_foreground", "app_background", "anal").filter(p -> ((String) e.get(Rx.ID)).contains(p)).doOnNext(i -> Logger.i("Rx", msg)),
                                    Observable.just(Rx.AD_ENABLED, "requested", "show", "init").filter(p -> ((String) e.get(Rx.ID)).contains(p)).doOnNext(i -> Logger.w("Rx", msg)),
                                    Observable.just("width", "height", Rx.APP_JSON, "activity_on").filter(p -> ((String) e.get(Rx.ID)).contains(p)).doOnNext(i -> Logger.v("Rx", msg))
                            ).first().ignoreElements().onErrorReturn(th -> msg))
                    )
                    .subscribe(msg -> Logger.d("Rx", msg),
                            e -> {
                                throw new OnErrorNotImplementedException("Rx log", e);
                            });
        }

        // Release builds use a level above ASSERT, so nothing is logged.
        Logger.setLogLevel(isDebug ? Log.VERBOSE : Log.ASSERT + 1);

        // keysJson stays empty if keysJsonString isn't valid JSON. The log lines run after the
        // assignment, so a non-numeric build_tech_version throws there but the parsed object is
        // kept.
        JSONObject keysJson = new JSONObject();
        try {
            keysJson = new JSONObject(keysJsonString);
            Logger.d(TAG, "keysJson: " + keysJson.toString(2));
            if (keysJson.has(BUILD_TECH_VERSION)) {
                Logger.i(TAG, BUILD_TECH_VERSION + ": " + Integer.toString(keysJson.getInt(BUILD_TECH_VERSION)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Each class needs a public no-argument constructor; one that has none is skipped. Every
        // instance gets the same activity and keysJson and is registered for this activity's
        // lifecycle callbacks.
        for (Class<? extends Wrapper> clazz : wrapperClazz) {
            Wrapper instance = null;
            try {
                instance = clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (instance == null) continue;
            instance.activity = activity;
            instance.keysJson = keysJson;
            ActivityLifecycle.addActivityLifecycleListener(activity, instance);
            Logger.d(TAG, "Instantiated: " + clazz.getName());
        }


        // Example: {"cost":["paid"]} sets this flag, which forces the PROMO_BANNER_INIT value to
        // false. A "cost" that is not an array is logged and leaves it false.
        boolean isProBanner = false;

        assert keysJson != null;

        if (keysJson.has("cost")) {
            try {
                JSONArray jsonArray = keysJson.getJSONArray("cost");

                List<String> stringsArray = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    stringsArray.add(jsonArray.getString(i));
                }

                if (stringsArray.contains("pro") || stringsArray.contains("paid")) {
                    isProBanner = true;
                    Logger.d(TAG, "Payment is pro. banner hidden");
                }
            } catch (JSONException e) {
                Logger.d(TAG, "Cost invalid. " + e.getMessage());
            }
        }

        AdInstance.getInstance(activity);

        // getBoolean throws when a key is missing, which skips the remaining assignments and
        // leaves earlier flag values in place. "rewarded" uses optBoolean, so a missing key gives
        // false. A missing crosspromo_parameters object leaves all four flags unchanged.
        try {
            JSONObject CrossPromoParams = keysJson.getJSONObject("crosspromo_parameters");
            AdInstance.isCrossPromoStandardNeeded = CrossPromoParams.getBoolean("standard");
            AdInstance.isCrossPromoInterstitialNeeded = CrossPromoParams.getBoolean("interstitial");
            AdInstance.isCrossPromoVideoNeeded = CrossPromoParams.getBoolean("video");
            AdInstance.isCrossPromoRewardedNeeded = CrossPromoParams.optBoolean("rewarded");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Delivered synchronously on this thread, so only subscribers already attached receive it.
        Rx.publish(Rx.APP_JSON, TAG, keysJson);
        // The single value goes under VALUE, e.g. true only when standard is true and cost lists
        // neither "pro" nor "paid".
        Rx.publish(Rx.PROMO_BANNER_INIT, TAG, AdInstance.isCrossPromoStandardNeeded && !isProBanner);
        if (AdInstance.isCrossPromoRewardedNeeded) {
            RewardedVideo.getInstance(AdInstance.getInstance(activity));
        }
        // The file read and JSON parse run on an io thread. A missing file or invalid JSON ends
        // the chain empty, and nothing is published. On success, AD_SDK_CONFIG_JSON is published
        // from the main thread after create has returned.
        Observable.fromCallable(() -> AssetsUtils.getAllFileData(activity, "ad_sdk_config.txt"))
                .concatMap(jsonString -> Observable.fromCallable(() -> new JSONObject(jsonString)))
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adSdkConfigJson -> Rx.publish(Rx.AD_SDK_CONFIG_JSON, TAG, adSdkConfigJson),
                        e -> {
                            throw new OnErrorNotImplementedException(e);
                        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The Configuration travels as the VALUE entry on the calling thread, so
        // subscribe(Rx.ON_CONFIGURATION_CHANGED, Configuration.class) receives it.
        Rx.publish(Rx.ON_CONFIGURATION_CHANGED, TAG, newConfig);
    }
}
