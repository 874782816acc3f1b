/*
 * Loads promo entries from the promo_video.json asset each time an activity is created. It keeps
 * entries whose video check passes, turns them into Promo objects and caches the list. It then
 * publishes a random pick through randomPromoObservable and sends "hard_promo_available". Requests
 * to show a hard interstitial or rewarded video start PlayerActivity for a result from the last
 * resumed activity. That result makes the instance pick again from the cached list. All state
 * lives in static subjects shared by every instance.
 */
package com.ad.hardpromo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.ssd.utils.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.observables.GroupedObservable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class HardPromo extends Wrapper {

    public static final String PROMO_VIDEO_JSON = "promo_video.json";
    private static final String TAG = "SSDLOG-HardPromo";
    /**
     * Seeded with null, so a new subscriber sees null until the first promo is picked.
     */
    private static BehaviorSubject<Promo> promoSubject = BehaviorSubject.create((Promo)null);
    public static Observable<Promo> randomPromoObservable = promoSubject.asObservable();
    /**
     * share() makes each subscriber of this field use one upstream subscription to the lifecycle
     * event.
     */
    private static Observable<Activity> onCreate = Rx.subscribeToLifecycle("activity_on_create").share();
    private static BehaviorSubject<List<Promo>> promoListBehaviorSubject = BehaviorSubject.create((List<Promo>)null);

    static {
        // Load the promo list once an activity is created and pick a random promo with an existing video
        onCreate.subscribe(a -> {
            // For example, three entries with two existing videos give a list of two, and one of
            // those two is emitted. An empty list goes to selectGroup's empty branch, so nothing
            // is published. onErrorResumeNext turns read or parse errors into silent completion.
            RxUtils.Assets.getFileContent(a, PROMO_VIDEO_JSON)
                    .concatMap(HardPromo::promoArrayObservable)
                    .concatMap(promoArray -> promoObservables(a, promoArray))
                    .flatMap(HardPromo::promoObservable)
                    .toList()
                    .groupBy(l -> l.size() != 0)
                    .concatMap(HardPromo::selectGroup)
                    .doOnNext(l -> promoListBehaviorSubject.onNext(l))
                    .concatMap(l -> RxUtils.randomIntObservable(l.size()).take(1).map(l::get))
                    .onErrorResumeNext(Observable.empty())
                    .doOnNext(p -> Rx.publish("hard_promo_available", TAG))
                    .subscribe(HardPromo::emitPromo);
        });

        // withLatestFrom drops requests until "hard_promo_available" has fired and an activity has
        // resumed. The Intent is started from the last resumed activity. takeUntil ends the stream
        // for good after "ad_disabled".
        Rx.subscribeVoid("show_hard_interstitial")
                .takeUntil(Rx.subscribeVoid("ad_disabled"))
                .withLatestFrom(Rx.subscribeVoid("hard_promo_available"), (request, available) -> null)
                .withLatestFrom(Rx.subscribeToLifecycle("activity_on_resume"), HardPromo::createPlayerIntent)
                .subscribe(HardPromo::startPlayerNotRewarded, Throwable::printStackTrace);

        // Same gating as the interstitial stream; only the "rewarded" flag differs.
        Rx.subscribeVoid("show_hard_rewarded")
                .takeUntil(Rx.subscribeVoid("ad_disabled"))
                .withLatestFrom(Rx.subscribeVoid("hard_promo_available"), HardPromo::combineVoids)
                .withLatestFrom(Rx.subscribeToLifecycle("activity_on_resume"), (i, context) -> Pair.create(context, new Intent(context, PlayerActivity.class)))
                .subscribe(contextIntent -> {
                    Bundle b = new Bundle();
                    b.putBoolean("rewarded", true);
                    contextIntent.second.putExtra("Bundle", b);
                    // The result triggers a new random pick.
                    contextIntent.first.startActivityForResult(contextIntent.second, RxBridge.PLAYER_ACTIVITY_REQUEST_CODE);
                }, Throwable::printStackTrace);

    }

    static Observable<JSONArray> promoArrayObservable(final String json) {

        // fromCallable turns a JSONException into onError instead of throwing; optJSONArray gives
        // null when "promo" is missing or is not an array.
        return Observable.fromCallable(() -> new JSONObject(json).optJSONArray("promo"));
    }

    static Observable<JSONObject> promoObservables(Activity a, JSONArray jsonArray) {

        // concatMap checks the entries one at a time in file order, and filter drops any entry
        // whose check emits false.
        return Observable.range(0, jsonArray.length())
                .map(i -> jsonArray.optJSONObject(i))
                .concatMap(jsonObject -> RxUtils.MediaPlayer.videoExist(a, jsonObject.optString("video"))
                        .filter(x -> x)
                        .doOnNext(x -> Logger.v(TAG, "video: " + jsonObject.optString("video")))
                        .map(x -> jsonObject));
    }

    static void setVideo(JSONObject jo, Promo p) {
        p.video = jo.optString("video");
    }

    static void setInterstitial(JSONObject jo, Promo p) {
        p.interstitial = jo.optString("interstitial");
    }

    static void setMarketUrl(JSONObject jo, Promo p) {
        p.market_url = jo.optString("market_url");
    }

    /**
     * The key is true only for a non-empty list, so an empty list is logged and produces no list.
     */
    static Observable<List<Promo>> selectGroup(final GroupedObservable<Boolean, List<Promo>> observable) {
        return observable.getKey() ? observable : Observable.<List<Promo>>empty().doOnCompleted(() -> Logger.e(TAG, "Can't resolve promo"));
    }

    static Observable<Promo> promoObservable(JSONObject jo) {
        // Each Promo is built on the computation scheduler and merged by flatMap, so the list
        // order can differ from the file order.
        return Observable.just(new Promo())
                .subscribeOn(Schedulers.computation())
                .doOnNext(p -> setVideo(jo, p))
                .doOnNext(p -> setInterstitial(jo, p))
                .doOnNext(p -> setMarketUrl(jo, p));
    }

    static void emitPromo(Promo p) {
        promoSubject.onNext(p);
    }

    static Object combineVoids(Void request, Void available) {
        return null;
    }

    /**
     * Ignores its first argument, which only marks that a request passed the availability gate.
     */
    static Pair<Activity, Intent> createPlayerIntent(Object i, Activity context) {
        return Pair.create(context, new Intent(context, PlayerActivity.class));
    }

    static void startPlayerNotRewarded(Pair<Activity, Intent> contextIntent) {
        Bundle b = new Bundle();
        b.putBoolean("rewarded", false);
        // The extra key is "Bundle" with a capital B.
        contextIntent.second.putExtra("Bundle", b);
        contextIntent.first.startActivityForResult(contextIntent.second, RxBridge.PLAYER_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Fields hold optString results, so a missing key becomes an empty string, not null.
     */
    public static class Promo {

        public String video;
        String interstitial;
        String market_url;
    }

    static class RxBridge {

        /**
         * onActivityResult matches this code to tell player results from other results.
         */
        final static int PLAYER_ACTIVITY_REQUEST_CODE = 228;

        void selectRandomPromo() {
            // Reuses the last loaded list without rereading the JSON file, once per call.
            promoListBehaviorSubject.take(1).concatMap(RxBridge::selectRandomFrom).subscribe(RxBridge::emitSelectedPromo);
        }

        static Observable<Promo> selectRandomFrom(final List<Promo> promos) {
            return RxUtils.randomIntObservable(promos.size()).take(1).map(promos::get);
        }

        static void emitSelectedPromo(final Promo promo) {
            promoSubject.onNext(promo);
        }
    }

    /**
     * Each instance has its own bridge, but the bridge reads and writes only the static subjects.
     */
    private RxBridge rxBridge = new RxBridge();

    /**
     * Left empty: all loading and request handling is set up in the static initializer when the
     * class loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    // Pick another random promo after the player activity returns
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, so a cancelled player also triggers a new pick.
        if (requestCode == RxBridge.PLAYER_ACTIVITY_REQUEST_CODE) {
            rxBridge.selectRandomPromo();
        }
    }
}
