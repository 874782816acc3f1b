/*
 * Places an ad banner and a close cross over the current activity, driven only by events on the Rx
 * bus. The static initializer turns bus topics into shared streams, and most of them stop once
 * ad_disabled or substrate_remove fires; init() then wires the behaviour onto them. Each created
 * activity picks the banner size and rebuilds a Substrate container, which goes into a PopupWindow
 * for Unity projects and into the content view otherwise. Attach, resume and visibility changes
 * publish show_banner, which asks the SDK for a load and then places the next loaded view with its
 * cross. State is shared through static fields and BehaviorSubjects such as bannerVisibleState,
 * substrate, bannerView and the two positions, which many chains read.
 */
package com.ad.wrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ssd.events.Event;
import com.ssd.utils.AssetsUtils;
import com.ssd.utils.Dips;
import com.ssd.utils.Logger;
import com.ssd.utils.Substrate;
import com.ssd.utils.Views;
import com.ssd.utils.info.DeviceInfo;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorNotImplementedException;
import rx.observables.GroupedObservable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

@SuppressWarnings("unused")
public class Banner {
    private static final String TAG = "Banner";
    public static final String BANNER_DISABLE = "banner_disable";
    public static final String BANNER_ENABLE = "banner_enable";
    public static final String BANNER_LOAD = "banner_load";
    public static final String BANNER_GET = "banner_get";
    private static final String SET_PARENT_VIEW = "set_parent_view";
    private static final String BANNER_RELOAD = "banner_reload";
    /**
     * Milliseconds from a banner_shown to the scheduled show_banner refresh, until
     * set_banner_refresh_rate replaces it; 15000 gives one refresh every 15 seconds.
     */
    private static final int DEFAULT_REFRESH_RATE = 15000;
    /**
     * Delay in milliseconds before a failed banner is retried with show_banner when no promo
     * banner is available.
     */
    private static final int ERROR_TIMEOUT = 15000;
    private static final boolean REGLAMENT_DEFAULT_CROSS_POSITION=true;
    /**
     * Used twice: as the wait for ad_sdk_config_json, and as the delay after the first show_banner
     * before the promo fallback fires when no banner SDK has answered.
     */
    private static final int TIMEOUT = 5000;
    /**
     * Set by makeUp from the created activity; enableCross asks it whether the cross may be shown
     * at all.
     */
    private static AdInstance adInstance;
    /**
     * Placement read by setView, the gravity helpers and setImgParams; setPositions fills both
     * from the config or from the AdInstance defaults.
     */
    private static Substrate.HPosition hPosition;
    private static Substrate.VPosition vPosition;
    /**
     * Container for the banner and the cross; makeUp replaces it on each rebuild and detaches the
     * previous one first.
     */
    private static Substrate substrate;
    /**
     * Banner size in pixels chosen by calcBannerType; it stays 0 until the first activity is
     * created.
     */
    private static int bannerWidthPixel = 0;
    private static int bannerHeightPixel = 0;
    /**
     * Holds only the cross image, not the banner. setImgParams replaces it each time, so a
     * non-null value shows that a cross has been laid out at least once.
     */
    private static RelativeLayout imageViewRL;
    private static int refreshRate = DEFAULT_REFRESH_RATE;
    /**
     * Read from am_project.txt on the first activity creation. When true, the cross container
     * grows by half a cross height and the cross is shown. When false, the cross is shown only if
     * the banner plus its crosses fit the screen width.
     */
    private static boolean CROSS_POSITION=REGLAMENT_DEFAULT_CROSS_POSITION;
    /**
     * Turns true on the first banner_get; until then, show_banner events also trigger the promo
     * banner fallback.
     */
    private static BehaviorSubject<Boolean> hasBannerSdk = BehaviorSubject.create(false);
    /**
     * Latest placed banner view. It starts at null, so chains that need a real view skip that
     * first value.
     */
    private static BehaviorSubject<View> bannerView = BehaviorSubject.create((View) null);
    /**
     * Assumed true until app_json says otherwise; it decides between the popup layout and the
     * content-view layout.
     */
    private static BehaviorSubject<Boolean> unity = BehaviorSubject.create(true);
    /**
     * Stays null if the config does not arrive within TIMEOUT; in that case no class is excluded
     * and no position is taken from the config.
     */
    private static BehaviorSubject<JSONObject> adSdkConfigJson = BehaviorSubject.create((JSONObject) null);
    /**
     * True for the 320x50 type and false for 728x90; it is sent along with banner_enable and
     * banner_disable.
     */
    private static BehaviorSubject<Boolean> standardBanner = BehaviorSubject.create(true);
    private static BehaviorSubject<Boolean> promoAvailable;
    /**
     * Created only for Unity projects, in makeUp.
     */
    private static PopupWindow popupWindow;
    private static ImageView bannerCross;
    /**
     * Fires on the first ad_disabled and on every substrate_remove; streams built with takeUntil
     * on it stop at its first value.
     */
    private static Observable<Void> bannerAdDisabled;
    private static Observable<Activity> onCreate;
    private static Observable<Activity> onResume;
    private static Observable<Activity> onAttachedToWindow;
    private static Observable<Activity> onPause;
    private static Observable<Activity> onDestroy;
    private static Observable<Void> bannerShown;
    private static Observable<Void> showBanner;
    private static Observable<View> bannerLoaded;
    private static Observable<View> promoBannerLoaded;
    private static Observable<View> bannerGet;
    private static Observable<Map> setParentView;
    private static Observable<Boolean> bannerVisible;
    /**
     * Visibility requested through banner_visible. While it is false, shows, loads, refreshes and
     * placements are dropped.
     */
    private static BehaviorSubject<Boolean> bannerVisibleState;
    private static Observable<Void> bannerSwitchedToVisible;
    private static Observable<Void> bannerSwitchedToInvisible;
    private static Observable<Map<String, Object>> bannerInit;
    private static Observable<Boolean> promoBannerInit;
    /**
     * Latest value that subscribePublisher yields for banner_loaded; it is passed on as the
     * publisher of banner_shown.
     */
    private static BehaviorSubject<String> sdk;

    static {
        // Only the first app_json counts. A project_type of exactly "unity" selects the popup
        // layout; anything else selects the content-view layout.
        Rx.subscribe("app_json", JSONObject.class).take(1)
                .map(d -> d.optString("project_type"))
                .map(Banner::isUnityProject)
                .subscribe(unity::onNext, e -> {
                    throw new OnErrorNotImplementedException(e);
                });

        // Waits at most TIMEOUT for the first config. On timeout only a warning is logged, and
        // adSdkConfigJson keeps its null.
        Rx.subscribe("ad_sdk_config_json", JSONObject.class).take(1)
                .timeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribe(adSdkConfigJson::onNext, throwable -> Logger.w("Rx", "Banner: ad_sdk_config.txt not found"));

        // The cross is rebuilt for the new screen only once a cross exists, because setImgParams
        // needs bannerView to hold a real view.
        Rx.subscribe("on_configuration_changed", Configuration.class).subscribe(d -> {
            if (imageViewRL != null) {
                enableCross(adInstance.currentActivity);
            }
        }, e -> {
            throw new OnErrorNotImplementedException(e);
        });

        // The ad_disabled side uses take(1) and is shared, so one event ends it. The
        // substrate_remove side stays open, so removeBanner runs on each one.
        bannerAdDisabled = Observable.merge(Rx.subscribeVoid("ad_disabled").take(1).share(),
                Rx.subscribeVoid("substrate_remove"));
        // calcBannerType sits before share, so it runs once per created activity, before any
        // subscriber sees the event; enableOnCreate relies on this when it reads standardBanner.
        onCreate = Rx.subscribeToLifecycle("activity_on_create").doOnNext(Banner::calcBannerType).share();
        onResume = Rx.subscribeToLifecycle("activity_on_resume").takeUntil(bannerAdDisabled).share();
        onAttachedToWindow = Rx.subscribeToLifecycle("activity_on_attached_to_window")
                .takeUntil(bannerAdDisabled).share();
        onPause = Rx.subscribeToLifecycle("activity_on_pause").takeUntil(bannerAdDisabled).share();
        // Not shared: each resumeAfterPause subscribes anew to watch for the destruction of its
        // own paused activity.
        onDestroy = Rx.subscribeToLifecycle("activity_on_destroy").takeUntil(bannerAdDisabled);
        bannerShown = Rx.subscribeVoid("banner_shown").takeUntil(bannerAdDisabled).share();
        showBanner = Rx.subscribeVoid("show_banner").takeUntil(bannerAdDisabled).share();
        bannerLoaded = Rx.subscribe("banner_loaded", View.class).takeUntil(bannerAdDisabled).share();
        promoBannerLoaded = Rx.subscribe("promo_banner_loaded", View.class).takeUntil(bannerAdDisabled).share();
        bannerGet = Rx.subscribe(BANNER_GET, View.class).takeUntil(bannerAdDisabled);
        setParentView = Rx.subscribe(SET_PARENT_VIEW, Map.class).takeUntil(bannerAdDisabled);
        bannerVisible = Rx.subscribe("banner_visible", Boolean.class).takeUntil(bannerAdDisabled);
        bannerVisibleState = BehaviorSubject.create(true); //True by default
        // Emits only on a false-to-true change: each false starts a wait for the next true, and
        // the initial true emits nothing. Example: the values true, false, false, true give
        // exactly one event.
        bannerSwitchedToVisible = bannerVisibleState.filter(x -> !x).
                switchMap(aVoid -> bannerVisibleState.filter(x -> x).map(x -> (Void) null).take(1))
                .takeUntil(bannerAdDisabled);
        // Mirror of the stream above: the initial true starts the first wait, and each
        // true-to-false change emits once.
        bannerSwitchedToInvisible = bannerVisibleState.filter(x -> x).
                switchMap(aVoid -> bannerVisibleState.filter(x -> !x).map(x -> (Void) null).take(1))
                .takeUntil(bannerAdDisabled);

        promoAvailable = BehaviorSubject.create(false);
        bannerInit = Rx.subscribe("banner_init")
                .takeUntil(bannerAdDisabled);
        promoBannerInit = Rx.subscribe("promo_banner_init", Boolean.class)
                .takeUntil(bannerAdDisabled);
        sdk = BehaviorSubject.create((String) null);
    }

    static Boolean isUnityProject(String projectType) {
        return projectType.equals("unity");
    }

    static Observable<Boolean> getDefaultCrossPositionFromAmProject(Activity activity){
        return Observable.fromCallable(()-> readAmProject(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(Banner::defaultCrossPositionFromAmProjectString)
                .map(Banner::defaultCrossPositionFromAmProjectJson);
    }

    static String readAmProject(Activity activity) throws Exception {
        return AssetsUtils.getAllFileData(activity,"am_project.txt");
    }

    static Observable<JSONObject> defaultCrossPositionFromAmProjectString(String s) {
        return Observable.fromCallable(()->parseProjectJson(s));
    }

    static JSONObject parseProjectJson(String s) throws Exception {
        return new JSONObject(s);
    }

    static Boolean defaultCrossPositionFromAmProjectJson(JSONObject projectJson) {
        return projectJson.optBoolean("default_cross_position",REGLAMENT_DEFAULT_CROSS_POSITION);
    }

    /**
     * Each call adds a complete new set of subscriptions, so repeated calls would duplicate every
     * reaction below.
     */
    static void init() {
        Observable.timer(10000L, TimeUnit.MILLISECONDS)
                .takeUntil(Observable.merge(bannerInit, bannerGet, promoBannerInit.filter(x -> x)).take(1))
                .subscribe(aLong -> {
                    // Remove the banner if the SDK hasn't inited within 10 seconds
                    Rx.publish("substrate_remove", TAG);
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });

        // For promo banner

        Rx.subscribeVoid("promo_banner_available")
                .take(1)
                .takeUntil(bannerAdDisabled)
                .subscribe(Banner::markPromoAvailable, Banner::onPromoAvailableError);

        // Only the first banner_get counts. It marks the banner SDK as present and attaches the
        // view if the view has no parent.
        bannerGet.take(1)
                .subscribe(Banner::onBannerGet, Banner::onBannerGetError);

        setParentView.subscribe(Banner::onSetParentView);

        // Turns visibility transitions into banner_enable and banner_disable, passing the current
        // standardBanner so listeners know the banner type.
        bannerSwitchedToVisible.map(x -> BANNER_ENABLE)
                .mergeWith(bannerSwitchedToInvisible.map(x -> BANNER_DISABLE))
                .subscribe(
                        id -> {
                            Rx.publish(id, TAG, standardBanner.getValue());
                        }, e -> {
                            throw new OnErrorNotImplementedException(e);
                        });

        // Only the first created activity decides CROSS_POSITION. The asset is read on an io
        // thread, and the value is applied on the main thread.
        onCreate.takeUntil(bannerAdDisabled).take(1)
                .concatMap(Banner::getDefaultCrossPositionFromAmProject)
                .doOnNext(d -> Logger.i(TAG, "default cross position: " + d))
                .subscribe(c -> CROSS_POSITION = c, e -> {
                    throw new OnErrorNotImplementedException(e);
                });


        // Repeated banner_visible values are dropped, so the transition streams see each change
        // once.
        bannerVisible.distinctUntilChanged().subscribe(bannerVisibleState::onNext, e -> {
            throw new OnErrorNotImplementedException(e);
        });
        // banner_disable and banner_load hide the banner, and banner_shown shows it. skipUntil
        // waits for the first real view in bannerView, so getValue below never returns the initial
        // null.
        Observable.merge(
                Observable.merge(Rx.subscribeVoid("banner_disable"), Rx.subscribeVoid("banner_load"))
                        .map(data -> View.INVISIBLE),
                bannerShown.map(x -> View.VISIBLE))
                .takeUntil(bannerAdDisabled)
                .skipUntil(bannerView.skip(1))
                .subscribe(integer -> {
                    // A cross that is INVISIBLE stays INVISIBLE here, so this chain can hide the
                    // cross but never show it again; only setImgParams can. Example: VISIBLE, then
                    // banner_load gives INVISIBLE, and a later banner_shown leaves it INVISIBLE.
                    bannerCross.setVisibility(bannerCross.getVisibility() != View.INVISIBLE ? integer : View.INVISIBLE);
                    bannerView.getValue().setVisibility(integer);
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });//banner_shown or banner_load or banner_disable
        // The first show_banner waits TIMEOUT before asking for the promo banner, and later ones
        // ask at once. concatWith subscribes to showBanner only after the delay, so show_banner
        // events during those 5 seconds are not counted.
        showBanner.take(1)
                .delay(TIMEOUT, TimeUnit.MILLISECONDS)
                .concatWith(showBanner)
                .takeUntil(hasBannerSdk.filter(x -> x))
                .subscribe(aVoid -> {
                    Rx.publish("show_promo_banner", "Banner@HasNotBannerSDK");
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });

        // Failures while hidden are ignored. With promoAvailable true at the time of the failure,
        // show_promo_banner is published at once; otherwise show_banner follows after
        // ERROR_TIMEOUT. switchMap follows only the newest group, so delayed retries still pending
        // are dropped once a failure starts the promo group.
        Rx.subscribe("banner_failed")
                .takeUntil(bannerAdDisabled)
                .filter(aVoid -> bannerVisibleState.getValue())
                .groupBy(aVoid -> promoAvailable.getValue())
                .switchMap(go -> {
                    if (go.getKey()) return go.map(aVoid -> "show_promo_banner");
                    else return go.delay(ERROR_TIMEOUT, TimeUnit.MILLISECONDS)
                            .map(aVoid -> "show_banner");

                }).subscribe(id -> {
                    Rx.publish(id, "Banner@Fail");
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });


        // Each show_banner waits for the next banner_loaded or promo_banner_loaded, whichever
        // comes first, and a newer show_banner drops the older wait. Shared because newView and
        // the banner_shown chain both consume it.
        Observable<View> views = showBanner.switchMap(Banner::nextLoadedView)
                .filter(view -> bannerVisibleState.getValue())
                .share();

        // Stores the view first, then pairs it with the last resumed activity; a view that arrives
        // before any resume is dropped here.
        Observable<Activity> newView = views.doOnNext(view -> bannerView.onNext(view))
                .withLatestFrom(onResume, (view, a) -> a)
                .doOnNext(context -> {
                    // Clearing the container first leaves only the new banner and its cross in it.
                    substrate.removeAllViews();
                    setView(bannerView.getValue());
                    enableCross(context);
                    // The reported sizes come from the placed view's layout params, converted to
                    // dips, not from the size calcBannerType chose.
                    RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerView.getValue().getLayoutParams();
                    Rx.publish("banner_height", TAG, "value", Dips.pixelsToIntDips(bannerParams.height, context));
                    Rx.publish("banner_width", TAG, "value", Dips.pixelsToIntDips(bannerParams.width, context));
                });

        Rx.subscribePublisher("banner_loaded")
                .takeUntil(bannerAdDisabled)
                .subscribe(sdk::onNext, e -> {
                    throw new OnErrorNotImplementedException(e);
                });
        // newView is subscribed only here, so banner placement happens as part of this chain.
        // banner_shown goes out with the latest sdk value, and only once newView has emitted at
        // least once.
        views.withLatestFrom(newView, (view, a) -> sdk.getValue())
                .subscribe(data -> {
                    Rx.publish("banner_shown", data);
                }, Banner::onBannerShownError);
        // The value must be an Integer. Any other type fails the cast, and onRefreshRateError
        // rethrows it.
        Rx.subscribe("set_banner_refresh_rate")
                .takeUntil(bannerAdDisabled).map(Banner::refreshRateValue)
                .cast(Integer.class)
                .subscribe(Banner::setRefreshRate, Banner::onRefreshRateError);


        // Each banner_shown restarts a one-shot timer of refreshRate, and a pause cancels it.
        // Example: with 15000, the next show_banner comes 15 seconds after the last shown banner,
        // if the banner is still visible.
        bannerShown.switchMap(Banner::refreshTimer)
                .filter(Banner::refreshWhileVisible)
                .subscribe(Banner::requestRefresh, Banner::onRefreshError);
        // Each show_banner asks the SDK to load for the last resumed activity. Nothing is sent
        // before the first resume or while the banner is hidden.
        showBanner.withLatestFrom(onResume, Banner::activityToLoad)
                .filter(Banner::loadWhileVisible)
                .subscribe(Banner::requestLoad, Banner::onLoadError);


        onCreate.takeUntil(bannerAdDisabled).doOnNext(Banner::enableOnCreate).subscribe(aVoid -> {
        });

        bannerAdDisabled.subscribe(Banner::removeBanner);//Disable All or Remove

        // unity always holds a value, so each created activity triggers makeUp. A later value of
        // unity from app_json rebuilds again for the latest activity.
        Observable.combineLatest(unity, onCreate, Banner::createdActivity)
                .subscribe(Banner::makeUp, Banner::onMakeUpError);

        // After a pause, wait for the same activity to resume; rebuild the banner if it belongs to another activity
        Observable.merge(onAttachedToWindow.map(Banner::fromAttached),
                onPause.flatMap(Banner::resumeAfterPause),
                bannerSwitchedToVisible.withLatestFrom(onResume, Banner::activityTurnedVisible)
                        .map(Banner::fromVisible))
                .filter(Banner::placeWhileVisible)
                .doOnNext(Banner::showPopup)
                .concatMap(Banner::skipExcluded)//banner_visible
                .subscribe(Banner::requestShow, Banner::onShowError);//Resume + OnCreate


        // The popup is dismissed on a pause or when hidden; isHidden keeps only false values. The
        // chain ends once unity is false, at once if unity already holds false when it subscribes.
        Observable.merge(onPause.map(Banner::pauseSignal), bannerVisibleState.filter(Banner::isHidden))
                .takeUntil(unity.filter(Banner::isNotUnity))
                .filter(Banner::isPopupShowing)
                .subscribe(Banner::dismissPopup, Banner::onPopupError);
    }

    static void markPromoAvailable(Void aVoid) {
        promoAvailable.onNext(true);
    }

    static void onPromoAvailableError(Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    /**
     * A view that already has a parent is left where it is; only the SDK flag changes.
     */
    static void onBannerGet(View view) {
        hasBannerSdk.onNext(true);
        if (view.getParent() == null)
            setView(view);
    }

    static void onBannerGetError(Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    /**
     * Expects the map to hold the "banner" view and the "activity". It attaches the view only if
     * it has no parent, and publishes banner_reload in every case.
     */
    static void onSetParentView(Map data) {
        View view = (View) data.get("banner");
        if (view.getParent() == null)
            setView(view);
        Rx.publish(BANNER_RELOAD, TAG, "Activity", data.get("activity"));
    }

    static Observable<View> nextLoadedView(Void aVoid) {
        return Observable.merge(bannerLoaded, promoBannerLoaded).take(1);
    }

    static void onBannerShownError(Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    /**
     * Raw "value" entry; the chain in init casts it to Integer.
     */
    static Object refreshRateValue(Map data) {
        return data.get("value");
    }

    static void setRefreshRate(Integer value) {
        refreshRate = value;
    }

    static void onRefreshRateError(Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    /**
     * refreshRate is read when the timer is created, so a new rate applies from the next
     * banner_shown.
     */
    static Observable<Long> refreshTimer(Void aVoid) {
        return Observable.timer(refreshRate, TimeUnit.MILLISECONDS)
                .takeUntil(onPause);
    }

    static Boolean refreshWhileVisible(Long tick) {
        return bannerVisibleState.getValue();
    }

    static void requestRefresh(Long tick) {
        Rx.publish("show_banner", "Banner@Scheduled");
    }

    static void onRefreshError(Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    static Activity activityToLoad(Void aVoid, Activity a) {
        return a;
    }

    static Boolean loadWhileVisible(Activity activity) {
        return bannerVisibleState.getValue();
    }

    static void requestLoad(Activity context) {
        Rx.publish(BANNER_LOAD, TAG, "Activity", context);
    }

    static void onLoadError(Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    static void enableOnCreate(Activity activity) {
        Rx.publish(BANNER_ENABLE, TAG + "@OnCreate", "value", standardBanner.getValue());
    }

    /**
     * Reports a size of 0 so listeners can reclaim the space, then announces banner_disable.
     */
    static void removeBanner(Void aVoid) {
        if(popupWindow!=null && popupWindow.isShowing()) popupWindow.dismiss();
        if (substrate != null) {
            substrate.removeAllViews();
            substrate.destroyDrawingCache();
            Views.removeFromParent(substrate);
        }
        Rx.publish("banner_height", TAG, "value", 0);
        Rx.publish("banner_width", TAG, "value", 0);
        Rx.publish(BANNER_DISABLE, TAG);
    }

    /**
     * Ignores isUnity; the unity value only re-triggers the rebuild through combineLatest.
     */
    static Activity createdActivity(Boolean isUnity, Activity activity) {
        return activity;
    }

    static void onMakeUpError(Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    static Pair<Activity, String> fromAttached(Activity activity) {
        return Pair.create(activity, "OnAttached");
    }

    static Boolean checkActivityPair(Activity ap, Activity ad) {
        return ad == ap;
    }

    static Boolean checkActivityPairOther(Activity ap, Activity ar) {
        return ar == ap;
    }

    static Pair<Activity, String> activityStep(Activity ar) {
        return Pair.create(ar, "Pause|Resume");
    }

    /**
     * A false key means the resumed activity is not the substrate's context, so makeUp first
     * rebuilds the container for it.
     */
    static Observable<Activity> groupStep(GroupedObservable<Boolean, Activity> go) {
        return !go.getKey() ? go.doOnNext(Banner::makeUp) : go;
    }

    /**
     * For a paused activity ap, waits for ap itself to resume, giving up if ap is destroyed first;
     * resumes of other activities are ignored. The first match is delayed 500 ms and moved to the
     * main thread before it is tagged "Pause|Resume".
     */
    static Observable<Pair<Activity, String>> resumeAfterPause(Activity ap) {
        return onResume.takeUntil(onDestroy.filter(ad -> checkActivityPair(ap, ad)))
                .filter(ar -> checkActivityPairOther(ap, ar))
                .groupBy(ar -> ar == substrate.getContext())
                .concatMap(Banner::groupStep)
                .take(1).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .map(Banner::activityStep);
    }

    static Activity activityTurnedVisible(Void aVoid, Activity a) {
        return a;
    }

    static Pair<Activity, String> fromVisible(Activity activity) {
        return Pair.create(activity, "Visible");
    }

    static Boolean placeWhileVisible(Pair<Activity, String> activityData) {
        return bannerVisibleState.getValue();
    }

    /**
     * Only for Unity projects and only when the popup is not already showing. Copying the decor
     * view's system UI flags keeps the popup's bars matching the activity.
     */
    static void showPopup(Pair<Activity, String> activity) {
        if (unity.getValue() && !popupWindow.isShowing()) {
            popupWindow.getContentView().setSystemUiVisibility(activity.first.getWindow().getDecorView().getSystemUiVisibility());
            popupWindow.showAtLocation(activity.first.getWindow().getDecorView().getRootView(), gravityHorizontal() | gravityVertical(), 0, 0);
        }
    }

    static void hideForExcludedClass() {
        Rx.publish("banner_visible", TAG + "@ExcludedClass", "value", false);
    }

    /**
     * isEmpty true means no excluded entry matched, so the pair passes. Otherwise nothing is
     * emitted, and banner_visible false is published, which marks the banner hidden through
     * bannerVisible.
     */
    static Observable<Pair<Activity, String>> applyPairFilter(Pair<Activity, String> activity, Boolean isEmpty) {
        return isEmpty ? Observable.just(activity) : Observable.<Pair<Activity, String>>empty()
                .doOnCompleted(Banner::hideForExcludedClass);
    }

    /**
     * Looks the activity up in the config's excluded_classes by its full class name.
     */
    static Observable<Pair<Activity, String>> skipExcluded(Pair<Activity, String> activity) {
        return parseAdSdkConfig("excluded_classes", activity.first)
                .isEmpty()
                .concatMap(isEmpty -> applyPairFilter(activity, isEmpty));
    }

    static void requestShow(Pair<Activity, String> activityData) {
        Rx.publish("show_banner", "Banner@" + activityData.second);
    }

    static void onShowError(Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    /**
     * A pause only acts as a signal; its value is never read.
     */
    static Object pauseSignal(Activity activity) {
        return null;
    }

    static Boolean isHidden(Boolean visible) {
        return !visible;
    }

    static Boolean isNotUnity(Boolean isUnity) {
        return !isUnity;
    }

    static Boolean isPopupShowing(Object aVoid) {
        return popupWindow.isShowing();
    }

    static void dismissPopup(Object aVoid) {
        popupWindow.dismiss();
    }

    static void onPopupError(Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    /**
     * TOP and CENTER map to their Gravity constants; every other position maps to BOTTOM.
     */
    private static int gravityVertical() {
        int gravity;
        switch (vPosition) {
            case TOP:
                gravity = Gravity.TOP;
                break;
            case CENTER:
                gravity = Gravity.CENTER;
                break;
            default:
                gravity = Gravity.BOTTOM;
                break;
        }
        return gravity;
    }

    @SuppressLint("RtlHardcoded")
    private static int gravityHorizontal() {
        int gravity;
        switch (hPosition) {
            case RIGHT:
                gravity = Gravity.RIGHT;
                break;
            case LEFT:
                gravity = Gravity.LEFT;
                break;
            case CENTER:
                gravity = Gravity.CENTER;
                break;
            default:
                gravity = Gravity.BOTTOM;
                break;
        }
        return gravity;
    }

    /**
     * Tablets get 728x90 only when it fits; everything else gets 320x50. standardBanner is set
     * true first and then false for 728x90, so each call leaves it matching the type it picks.
     */
    static void calcBannerType(Context context) {
        standardBanner.onNext(true);
        bannerWidthPixel = Dips.dipsToIntPixels(728, context);
        bannerHeightPixel = Dips.dipsToIntPixels(90, context);
        if (DeviceInfo.isTablet(context)) {
            boolean overWidth = DeviceInfo.getScreenWidth(context) < bannerWidthPixel;
            // The real ratio is compared, so only a screen up to 1.34 times the banner width
            // counts as narrow. At density 2: 728 dp = 1456 px, and a 2560 px screen gives 1.76,
            // so the 728x90 banner is used.
            boolean narrowLandscape = DeviceInfo.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE &&
                    (double) DeviceInfo.getScreenWidth(context) / bannerWidthPixel <= 1.34;
            if (narrowLandscape || overWidth) {
                bannerWidthPixel = Dips.dipsToIntPixels(320, context);
                bannerHeightPixel = Dips.dipsToIntPixels(50, context);
            } else
                standardBanner.onNext(false);
        } else {
            bannerWidthPixel = Dips.dipsToIntPixels(320, context);
            bannerHeightPixel = Dips.dipsToIntPixels(50, context);
        }
        Rx.publish("is_standard_banner_type", TAG, standardBanner.getValue());
    }

    /**
     * Returns null if cross.png is missing or cannot be decoded; the stream is closed either way.
     */
    private static Drawable loadDrawableFromAssets(Context context) {
        InputStream is = null;
        Drawable drawable = null;
        try {
            is = context.getAssets().open("cross.png");
            drawable = Drawable.createFromStream(is, null);
        } catch (Exception ignored) {
        } finally {
            if (is != null) try {
                is.close();
            } catch (Exception ignored) {
            }
        }
        return drawable;
    }

    private static void setImgParams(Context context) {

        // The cross is a square of 3/7 of the banner height, using integer division. Example: a
        // height of 100 px gives 300 / 7 = 42 px.
        RelativeLayout.LayoutParams bannerParams =
                (RelativeLayout.LayoutParams) bannerView.getValue().getLayoutParams();
        String verticalBannerPosition = vPosition.toString();
        String horizontalBannerPosition = hPosition.toString();

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                bannerParams.height * 3 / 7,
                bannerParams.height * 3 / 7
        );

        // Room for one cross beside the banner; the centered cases below reserve two.
        int parentWidth=bannerParams.width + imgParams.width;

        // The cross goes to the bottom edge for top banners and to the top edge otherwise, and to
        // the right side for left or centered banners and to the left side for right ones. The
        // branches compare the positions' toString to lowercase names; a combination that matches
        // no branch adds no rules, so the cross sits at the top left.
        if (verticalBannerPosition.equals("top") && horizontalBannerPosition.equals("center")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            parentWidth = bannerParams.width + imgParams.width * 2;
        } else if (verticalBannerPosition.equals("bottom") && horizontalBannerPosition.equals("center")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            parentWidth = bannerParams.width + imgParams.width * 2;
        } else if (verticalBannerPosition.equals("center") && horizontalBannerPosition.equals("center")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            parentWidth = bannerParams.width + imgParams.width * 2;
        } else if (verticalBannerPosition.equals("top") && horizontalBannerPosition.equals("left")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (verticalBannerPosition.equals("bottom") && horizontalBannerPosition.equals("left")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (verticalBannerPosition.equals("center") && horizontalBannerPosition.equals("left")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (verticalBannerPosition.equals("top") && horizontalBannerPosition.equals("right")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (verticalBannerPosition.equals("bottom") && horizontalBannerPosition.equals("right")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (verticalBannerPosition.equals("center") && horizontalBannerPosition.equals("right")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        bannerCross.setLayoutParams(imgParams);

        // Removed from its old container because a view may have only one parent before it is
        // added to the new one.
        if (imageViewRL != null) imageViewRL.removeView(bannerCross);

        imageViewRL = new RelativeLayout(context);

        RelativeLayout.LayoutParams krLParams;

        // MATCH_PARENT is kept as it is, because adding the cross width to the negative constant
        // would give a wrong size.
        if (CROSS_POSITION) {
            if (bannerParams.width != RelativeLayout.LayoutParams.MATCH_PARENT) {
                krLParams = new RelativeLayout.LayoutParams(
                        bannerParams.width + imgParams.width,
                        bannerParams.height + imgParams.height / 2);
            } else {
                krLParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        bannerParams.height + imgParams.height / 2);
            }
            bannerCross.setVisibility(View.VISIBLE);
        } else {
            krLParams = new RelativeLayout.LayoutParams(
                    parentWidth, bannerParams.height);
            // Example: a centered banner 640 px wide with a 42 px cross needs 640 + 84 = 724 px,
            // so on a 720 px screen the cross is INVISIBLE.
            bannerCross.setVisibility( (parentWidth < DeviceInfo.getScreenWidth(context) ) ? View.VISIBLE : View.INVISIBLE );
        }

        imageViewRL.setLayoutParams(krLParams);

        imageViewRL.addView(bannerCross);
    }

    /**
     * Rebuilds the cross container from scratch and adds it to the substrate at the banner's
     * position, but only when adInstance allows a cross.
     */
    private static void enableCross(Context context) {
        if (adInstance.enableCross()) {
            Views.removeFromParent(imageViewRL);
            setImgParams(context);
            substrate.addView(imageViewRL, hPosition, vPosition);
        }
    }

    /**
     * Yields the entries of the named config array whose "name" equals the activity's class name.
     * It is empty when there is no config or no such array, and any error also ends it as empty.
     */
    private static Observable<JSONObject> parseAdSdkConfig(String parameter, Activity activity) {
        return Observable.just(adSdkConfigJson.getValue())
                .filter(Banner::hasConfig)
                .map(jsonObject -> configArray(parameter, jsonObject))
                .filter(Banner::hasArray)
                .flatMap(Banner::configEntries)
                .filter(jsonObject -> isActivityEntry(activity, jsonObject))
                .onErrorResumeNext(Observable.empty());
    }

    static Boolean hasConfig(JSONObject jsonObject) {
        return jsonObject != null;
    }

    static JSONArray configArray(String parameter, JSONObject jsonObject) {
        return jsonObject.optJSONArray(parameter);
    }

    static Boolean hasArray(JSONArray jsonArray) {
        return jsonArray != null;
    }

    static Observable<JSONObject> configEntries(JSONArray jsonArray) {
        return Observable.range(0, jsonArray.length())
                .map(jsonArray::optJSONObject);
    }

    static Boolean isActivityEntry(Activity activity, JSONObject jsonObject) {
        return jsonObject.optString("name") != null && jsonObject.optString("name").equals(activity.getClass().getName());
    }

    /**
     * Uses the banner_position of matching included_classes entries; without one, the AdInstance
     * defaults apply.
     */
    private static Observable<Pair<Substrate.HPosition, Substrate.VPosition>> getBannerPosition(Activity activity) {
        return parseAdSdkConfig("included_classes", activity)
                .map(Banner::bannerPositionOf)
                .filter(Banner::hasBannerPosition)
                .concatMap(Banner::parsePosition)
                .defaultIfEmpty(Pair.create(
                        Substrate.HPosition.detectPosition(AdInstance.getInstance(activity).horizontalBannerPosition()),
                        Substrate.VPosition.detectPosition(AdInstance.getInstance(activity).verticalBannerPosition())));
    }

    static JSONObject bannerPositionOf(JSONObject jsonObject) {
        return jsonObject.optJSONObject("banner_position");
    }

    static Boolean hasBannerPosition(JSONObject jsonObject) {
        return jsonObject != null;
    }

    static Boolean isPositionGiven(String jsonString) {
        return jsonString != null;
    }

    /**
     * Zipping two single values produces exactly one pair of horizontal and vertical positions.
     */
    static Observable<Pair<Substrate.HPosition, Substrate.VPosition>> parsePosition(JSONObject jsonObject) {
        return Observable.zip(
                Observable.just(jsonObject.optString("x"))
                        .filter(Banner::isPositionGiven)
                        .map(Substrate.HPosition::fromName),

                Observable.just(jsonObject.optString("y"))
                        .filter(Banner::isPositionGiven)
                        .map(Substrate.VPosition::fromName),

                Pair::create);
    }

    static void makeUp(Activity activity) {

        adInstance = AdInstance.getInstance(activity);
        // Every step here runs on the calling thread, so hPosition and vPosition are set before
        // the substrate is built; if several entries match, the last one wins.
        getBannerPosition(activity).subscribe(Banner::setPositions, Banner::onPositionError);


        Views.removeFromParent(substrate);
        substrate = new Substrate(activity);
        Rx.publish("banner_height", TAG, "value", Dips.pixelsToIntDips(bannerHeightPixel, activity));
        Rx.publish("banner_width", TAG, "value", Dips.pixelsToIntDips(bannerWidthPixel, activity));

        if(unity.getValue()) {
            // The cross size in dp is 50 * 3 / 7 = 21 for the standard type and 90 * 3 / 7 = 38
            // for 728x90. The popup is enlarged by it in both directions so the cross fits.
            int BANNER_HEIGHT = (standardBanner.getValue()) ? 50 : 90;
            int crossSize = Dips.dipsToIntPixels(BANNER_HEIGHT * 3 / 7, activity);

            int widthWorkaround;
            int heightWorkaround;

            widthWorkaround = bannerWidthPixel + crossSize;
            heightWorkaround = bannerHeightPixel + crossSize;

            popupWindow = new PopupWindow(widthWorkaround, heightWorkaround);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setContentView( substrate );
        } else  activity.addContentView( substrate, substrate.generateDefaultLayoutParams() );

        // A new cross is created for each rebuild, so setImgParams always works with the current
        // activity's view.
        bannerCross = new ImageView(activity);

        bannerCross.setImageDrawable(loadDrawableFromAssets(activity));

        bannerCross.setOnClickListener(Banner::onCrossClick);
    }

    static void setPositions(Pair<Substrate.HPosition, Substrate.VPosition> pair) {
        hPosition = pair.first;
        vPosition = pair.second;
    }

    static void onPositionError(Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    static void onCrossClick(View v) {
        Logger.i(TAG, "Cross clicked");
        Rx.publish("cross_clicked", TAG);
        Event.showInnerInApp();
    }

    /**
     * Detaching first lets the same view move into a new container without a parent conflict.
     */
    private static void setView(View view) {
        Views.removeFromParent(view);
        substrate.addView(view, hPosition, vPosition);
    }
}
