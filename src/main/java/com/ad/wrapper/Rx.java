/*
 * Runs a string-keyed event bus over the shared subject Wrapper.events. Publishers build one
 * ordered map holding an id, a sender and optional values. Subscribers get an Observable filtered
 * to one id. The subscribe variants differ only in what they pull from the map (the whole map, the
 * VALUE entry cast to a type, the sender, or an Activity) and in whether delivery moves to the
 * Android main thread. The subject is a PublishSubject, so a subscriber sees only events published
 * after it subscribed. The string constants are the ids and keys that both sides must match
 * exactly.
 */
package com.ad.wrapper;

import android.app.Activity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.SerializedSubject;

public final class Rx {

    /**
     * Common source for every subscribe method. It buffers events when a consumer falls behind and
     * keeps those whose ID entry equals id. subscribeOn only moves the act of subscribing onto a
     * computation thread. Matching events still arrive on the thread that published them, unless a
     * later observeOn moves them.
     */
    private static Observable<Map<String, Object>> subscribeInternal(String id) {
        return Wrapper.events.onBackpressureBuffer()
                .filter(m -> m.get(Rx.ID).equals(id))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Reads the VALUE entry, which makeEvent fills only when an odd number of values leaves one
     * unpaired; otherwise the item is null. If the value has another type, cast ends the stream
     * with a ClassCastException error.
     */
    private static <T> Observable<T> subscribeValue(String id, Class<T> clazz) {
        return subscribeInternal(id)
                .map(e -> e.get(VALUE))
                .cast(clazz);
    }

    /**
     * The typed value is handed to observers on the Android main thread, whatever thread published
     * the event.
     */
    public static <T> Observable<T> subscribe(String id, Class<T> clazz) {
        return subscribeValue(id, clazz).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Map<String, Object>> subscribe(String id) {
        return subscribeInternal(id).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * There is no observeOn here, so observers run on whichever thread called publish.
     */
    public static Observable<Map<String, Object>> subscribeOnComputation(String id) {
        return subscribeInternal(id);
    }

    public static <T> Observable<T> subscribeOnComputation(String id, Class<T> clazz) {
        return subscribeValue(id, clazz);
    }

    public static Observable<Activity> subscribeToLifecycle(String id) {
        return subscribeValue(id, Activity.class).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keeps only events whose value is this exact instance (reference equality), so listeners tied
     * to one Activity ignore events carrying another.
     */
    public static Observable<Activity> subscribeToLifecycle(Activity activity, String id) {
        return subscribeValue(id, Activity.class).filter(a -> a == activity).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the SENDER entry, that is, the publisher string given to publish.
     */
    public static Observable<String> subscribePublisher(String id) {
        return subscribeInternal(id)
                .map(e -> e.get(Rx.SENDER))
                .cast(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Builds one event map: id, sender, then values as key/value pairs (a trailing single value is stored under VALUE).
    private static Observable<Map<String, Object>> makeEvent(String id, String publisher, Object... values) {
        // Example: makeEvent("x", "P", "w", 320, true) emits {id=x}, {sender=P}, {w=320},
        // {value=true}. toList gathers them, and the inner chain copies each into one new
        // LinkedHashMap, giving {id=x, sender=P, w=320, value=true} in that order. last() waits
        // for the final copy, so exactly one finished map is emitted. Later keys overwrite earlier
        // ones, so a pair keyed "id" replaces the id. A pair key that is not a String fails the
        // cast and errors the stream.
        return Observable.just(Collections.<String, Object>singletonMap(Rx.ID, id))
                .concatWith(Observable.just(Collections.singletonMap(Rx.SENDER, publisher)))
                .concatWith(Observable.from(values)
                        .buffer(2)
                        .map(va -> Collections.singletonMap(
                                (String) (va.size() == 1 ? Rx.VALUE : va.get(0)),
                                va.size() == 1 ? va.get(0) : va.get(1)
                        ))
                )
                .toList()
                .concatMap(l -> Observable.just(new LinkedHashMap<String, Object>())
                        .concatMap(hm -> Observable.from(l)
                                .doOnNext(hm::putAll)
                                .last()
                                .map(x -> hm))
                );
    }

    /**
     * No scheduler is involved, so the map is built and pushed into the subject on the caller's
     * thread. Subscribers without observeOn run before this returns. A build error reaches a
     * subscribe with no onError handler, which RxJava throws to the caller as
     * OnErrorNotImplementedException.
     */
    public static void publish(String id, String publisher, Object... values) {
        makeEvent(id, publisher, values)
                .subscribe(Wrapper.events::onNext);
    }

    /**
     * observeOn moves the onNext onto the main thread later, so this returns before any subscriber
     * sees the event. Its order relative to plain publish calls can differ.
     */
    public static void publishMainThread(String id, String publisher, Object... values) {
        makeEvent(id, publisher, values)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Wrapper.events::onNext);
    }


    // DEPRECATED

    @Deprecated
    public static Observable<Void> subscribeVoid(String id) {
        // Each matching event becomes a null item, so it serves only as a signal that the id was
        // published.
        return subscribeInternal(id)
                .map(i -> (Void) null)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public static Observable<Map<String, Object>> subscribe(SerializedSubject<Map<String, Object>, Map<String, Object>> events, String id) {
        // Matches by id on the shared bus and delivers on the main thread, just like
        // subscribe(id).
        return subscribeInternal(id).observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public static void publish(SerializedSubject<Map<String, Object>, Map<String, Object>> events, String id, String publisher, Object... value) {
        // Builds and emits the event exactly as publish(id, publisher, values) does, on the
        // caller's thread.
        makeEvent(id, publisher, value)
                .subscribe(Wrapper.events::onNext);
    }


    /**
     * Keys inside every event map. ID and SENDER are always set by makeEvent; VALUE holds a single
     * unpaired value.
     */
    public static final String ID = "id";
    public static final String SENDER = "sender";
    public static final String VALUE = "value";

    /**
     * Event ids are compared with String.equals, so two constants sharing a string would reach
     * each other's subscribers. In debug builds the log level comes from substrings of the id,
     * e.g. banner_failed is logged as an error and banner_loaded as info.
     */
    public static final String SHOW_BANNER = "show_banner";
    public static final String SET_BANNER_REFRESH_RATE = "set_banner_refresh_rate";
    public static final String IS_STANDARD_BANNER_TYPE = "is_standard_banner_type";
    public static final String BANNER_VISIBLE = "banner_visible";
    public static final String BANNER_INIT = "banner_init";
    public static final String BANNER_FAILED = "banner_failed";
    public static final String BANNER_LOADED = "banner_loaded";
    public static final String BANNER_SHOWN = "banner_shown";
    public static final String BANNER_CLICKED = "banner_clicked";
    public static final String SET_INTERSTITIAL_DELAY = "set_interstitial_delay";
    public static final String SET_CURRENT_INTERSTITIAL_DELAY = "set_current_interstitial_delay";

    public static final String SHOW_PROMO_INTERSTITIAL = "show_promo_interstitial";
    public static final String INTERSTITIAL_REQUESTED = "interstitial_requested";
    public static final String SHOW_INTERSTITIAL = "show_interstitial";
    public static final String SHOW_HARD_INTERSTITIAL = "show_hard_interstitial";
    public static final String SHOW_HARD_REWARDED = "show_hard_rewarded";
    public static final String SHOW_FLEX = "show_flex";
    public static final String SHOW_PROMO_REWARDED = "show_promo_rewarded";
    public static final String SHOW_REWARDED = "show_rewarded";
    public static final String PROMO_INTERSTITIAL_SHOWN = "promo_interstitial_shown";
    public static final String PROMO_INTERSTITIAL_CLOSED = "promo_interstitial_closed";
    public static final String INTERSTITIAL_LOADED = "interstitial_loaded";
    public static final String INTERSTITIAL_FAILED = "interstitial_failed";
    public static final String INTERSTITIAL_SHOWN = "interstitial_shown";
    public static final String INTERSTITIAL_CLICKED = "interstitial_clicked";
    public static final String PROMO_REWARDED_SHOWN = "promo_rewarded_shown";
    public static final String PROMO_REWARDED_CLOSED = "promo_rewarded_closed";
    public static final String INTERSTITIAL_CLOSED = "interstitial_closed";
    public static final String FLEX_LOADED = "flex_loaded";
    public static final String FLEX_FAILED = "flex_failed";
    public static final String FLEX_SHOWN = "flex_shown";
    public static final String FLEX_CLOSE = "flex_close";
    public static final String SET_INTERSTITIAL_BLOCK_TIME = "set_interstitial_block_time";
    public static final String SHOW_PROMO_BANNER = "show_promo_banner";
    public static final String PROMO_BANNER_INIT = "promo_banner_init";
    public static final String PROMO_BANNER_LOADED = "promo_banner_loaded";
    public static final String INTERSTITIAL_INIT = "interstitial_init";
    public static final String IS_COMMERCIAL_LOADED = "is_commercial_loaded";



    public static final String COMMERCIAL_IS_LOADED = "commercial_is_loaded";
    public static final String COMMERCIAL_INTERSTITIAL_READY = "commercial_interstitial_ready";
    public static final String LOAD_INTERSTITIAL_NETWORK = "load_interstitial_network";
    public static final String RESTART_TIMER = "restart_timer";
    public static final String LOAD_FLEX_NETWORK = "load_flex_network";
    public static final String SHOW_FLEX_NETWORK = "show_flex_network";
    public static final String CLOSE_FLEX_NETWORK = "close_flex_network";
    public static final String LOAD_REWARDED_NETWORK = "load_rewarded_network";
    public static final String SHOW_INTERSTITIAL_NETWORK = "show_interstitial_network";
    public static final String SHOW_REWARDED_NETWORK = "show_rewarded_network";
    public static final String REWARDED_READY = "rewarded_ready";
    public static final String INTERSTITIAL_READY = "interstitial_ready";




    public static final String INTERSTITIAL_FIELD = "interstitial";
    public static final String NATIVE_FIELD = "native";
    public static final String REWARDED_VIDEO_FIELD = "rewarded_video";
    public static final String BANNER_FIELD = "banner";
    public static final String SHOW_POLICY_CONTENT_FIELD = "show_policy_content";
    public static final String SHOW_REGISTER_POLICY_CONTENT_FIELD = "show_register_policy_content";
    public static final String SHOW_POLICY_CONTENT_LOCAL_FIELD = "show_policy_content_local";
    public static final String SHOW_REGISTER_POLICY_CONTENT_LOCAL_FIELD = "show_register_policy_content_local";

    /**
     * Events with these two ids are left out of the debug event log.
     */
    public static final String BANNER_WIDTH = "banner_width";
    public static final String BANNER_HEIGHT = "banner_height";

    public static final String AD_NETS = "ad_nets";

    /**
     * Every ACTIVITY_ON_* id contains "activity_on" and no earlier log pattern, so debug builds
     * log each of them at verbose level.
     */
    public static final String ON_CONFIGURATION_CHANGED = "on_configuration_changed";
    public static final String SUBSTRATE_REMOVE = "substrate_remove";
    public static final String ACTIVITY_ON_CREATE = "activity_on_create";
    public static final String ACTIVITY_ON_START = "activity_on_start";
    public static final String ACTIVITY_ON_RESTART = "activity_on_restart";
    public static final String ACTIVITY_ON_RESUME = "activity_on_resume";
    public static final String ACTIVITY_ON_PAUSE = "activity_on_pause";
    public static final String ACTIVITY_ON_STOP = "activity_on_stop";
    public static final String ACTIVITY_ON_DESTROY = "activity_on_destroy";
    public static final String ACTIVITY_ON_BACKPRESSED = "activity_on_backpressed";
    public static final String ACTIVITY_ON_ATTACHED_TO_WINDOW = "activity_on_attached_to_window";

    public static final String APP_JSON = "app_json";
    public static final String INTERSTITIAL_AFTER_TIME = "interstitial_after_time";


    public static final String ENABLE_AD = "enable_ad";
    public static final String DISABLE_AD = "disable_ad";
    public static final String AD_ENABLED = "ad_enabled";
    public static final String AD_DISABLED = "ad_disabled";

    public static final String AD_SDK_CONFIG_JSON = "ad_sdk_config_json";

    /**
     * In the debug log, rewarded_failed is an error and rewarded_shown is info, because "shown" is
     * tried before "show". rewarded_requested and rewarded_init are warnings.
     */
    public static final String REWARDED_INIT = "rewarded_init";
    public static final String REWARDED_REQUESTED = "rewarded_requested";
    public static final String REWARDED_LOADED = "rewarded_loaded";
    public static final String REWARDED_FAILED = "rewarded_failed";
    public static final String REWARDED_SHOWN = "rewarded_shown";
    public static final String REWARDED_CLOSED = "rewarded_closed";
    public static final String REWARDED_REWARDED = "rewarded_rewarded";
    public static final String CROSS_CLICKED = "cross_clicked";
    public static final String HARD_PROMO_AVAILABLE = "hard_promo_available";
    public static final String PROMO_BANNER_AVAILABLE = "promo_banner_available";
    public static final String PROMO_VIDEO_AVAILABLE = "promo_video_available";
    public static final String FLEX_INIT = "flex_init";
    public static final String FLEX_REQUESTED = "flex_requested";
    public static final String GDPR_SUPPORT = "gdpr_support";
    public static final String GDPR_SUPPORT_DEFAULT_VALUE = "default";
    public static final String GDPR_SUPPORT_CUSTOM_VALUE = "custom";
    public static final String GDPR_SUPPORT_NONE_VALUE = "none";
    public static final String GDPR_AUTH = "auth_gdpr";
    public static final String CLOSE_FLEX = "close_flex";
    public static final String POLICY_READY = "policy_ready";
    public static final String POLICY_SHOWN = "policy_shown";
    public static final String POLICY_CLOSED = "policy_closed";
    public static final String POLICY_ACCEPTED = "policy_accepted";
    public static final String POLICY_REVOKED = "policy_revoked";
    public static final String POLICY_NONE = "policy_none";

    public static final String UNITY_NEW_SCENE = "on_new_scene";
    public static final String UNITY_IN_ACTIVE_APLLICATION = "on_application_inactive";
    public static final String UNITY_PAUSE_SCENE = "on_pause_scene";
    public static final String UNITY_RESUME_SCENE = "on_resume_scene";

}
