/*
 * Connects the app's Rx event bus to the Vungle SDK. The static block waits for an
 * activity_on_create event, a config whose "ad_nets" lists vungle for an ad type, and an
 * ad_enabled or disable signal. It then reads the placement IDs from that config and calls
 * vungleInitialization. That method registers each eligible ad type and starts Vungle.init. On
 * success, initCallback publishes one init event per registered type; on a VungleException it
 * retries after ten seconds. State moves between these steps only through static fields and
 * BehaviorSubjects.
 */
package com.ad.vungle;

import android.app.Activity;
import android.util.Pair;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.ssd.utils.Logger;
import com.ssd.utils.Strings;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.exceptions.OnErrorNotImplementedException;
import rx.subjects.BehaviorSubject;

public class VungleAdapter extends Wrapper {
    static final String TAG = "SSDLOG-VungleAdapter";
    static final String VUNGLE = "Vungle";
    /**
     * These IDs stay empty until the setup subscription copies them from app_json, and
     * vungleInitialization skips any ad type whose ID is still empty.
     */
    private static String vungleApplicationId = "";
    private static String vungleInterstitialPlacementID = "";
    private static String vungleRewardedPlacementID = "";
    private static String vungleFlexPlacementID = "";
    private static String VUNGLE_APPLICATION_ID = "VungleApplicationID";
    private static String VUNGLE_INTERSTITIAL_PLACEMENT_ID = "VungleInterstitialPlacementID";
    private static String VUNGLE_REWARDED_PLACEMENT_ID = "VungleRewardedPlacementID";
    private static String VUNGLE_FLEX_PLACEMENT_ID = "VungleFlexViewPlacementID";
    /**
     * Holds the init event names that the success callback publishes; each vungleInitialization
     * call clears and refills it, so a retry never duplicates entries.
     */
    static List<String> ads = new ArrayList<>();
    /**
     * Starts true, meaning disabled, until setup records the enable/disable outcome; the retry
     * path reads the current value.
     */
    static BehaviorSubject<Boolean> disableAdStatus = BehaviorSubject.create(true);
    private static BehaviorSubject<JSONObject> appJson = BehaviorSubject.create(new JSONObject());
    static BehaviorSubject<Activity> lastActivity = BehaviorSubject.create();
    /**
     * Holds the ad_nets keys whose array contains "vungle", e.g. "interstitial"; every
     * vungleInitialization call reads it, including retries.
     */
    static ArrayList<String> vungleAdType = new ArrayList<>();

    /**
     * Emits once, on whichever of ad_disabled or disable_ad comes first, and sets disableAdStatus
     * to true as it passes.
     */
    private static Observable<Map<String, Object>> disableAd = Rx
            .subscribe("ad_disabled")
            .mergeWith(Rx.subscribe("disable_ad"))
            .take(1)
            .doOnNext(__ -> disableAdStatus.onNext(true))
            .share();

    static {
        // Keeps the most recently resumed activity; a retry takes its context from here.
        Rx.subscribeOnComputation("activity_on_resume", Activity.class)
                .subscribe(lastActivity::onNext);

        // Only the first app_json is kept; until it arrives, appJson holds the empty seed object.
        Rx.subscribe("app_json", JSONObject.class)
                .take(1)
                .subscribe(
                    appJson::onNext,
                    e -> { throw new OnErrorNotImplementedException(e); }
                );

        // Pairs the first policy_accepted with the first init event of any ad type; take(1) means
        // consent is set to opted-in at most once, and only if it isn't already.
        Observable.zip(
                Rx.subscribe("policy_accepted"),
                Observable.merge(Rx.subscribe("flex_init"),
                        Rx.subscribe("rewarded_init"),
                        Rx.subscribe("interstitial_init")),
                ((initParam, s) -> initParam)
                )
                .take(1)
                .filter( o -> Vungle.getConsentStatus() != Vungle.Consent.OPTED_IN)
                .subscribe( s -> Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN));

        // appJson.skip(1) ignores the empty seed object. Each "ad_nets" key whose array lists
        // "vungle" is added to vungleAdType as a side effect of this scan, which passes the keys
        // on only once every key is in.
        Rx.subscribeToLifecycle("activity_on_create")
                .zipWith(
                        appJson.skip(1)
                                .flatMap(aJ -> Observable.fromCallable(() -> appJson.getValue().optJSONObject("ad_nets")))
                                .filter(adTypes -> adTypes != null)
                                .concatMap(
                                        adTypes -> Observable.range(0, adTypes.length())
                                                .map(i -> adTypes.names().optString(i))
                                                .filter(adTypeKey -> adTypes.optJSONArray(adTypeKey) != null)
                                                .flatMap(
                                                        (adTypeKey -> Observable.range(0, adTypes.optJSONArray(adTypeKey).length())
                                                                .map(i -> adTypes.optJSONArray(adTypeKey).optString(i))
                                                                .filter(adnet -> adnet.equals(VUNGLE.toLowerCase()))
                                                                .map(k -> adTypeKey)
                                                                .doOnNext(s -> vungleAdType.add(s))
                                                        )
                                                )
                                                .toList().flatMapIterable(keys -> keys)
                                ),
                        ((activity, i) -> activity)
                )
                .withLatestFrom(
                        Rx.subscribe("ad_enabled").map(o -> false).mergeWith(disableAd.map(o -> true)),
                        (activity, enabled) -> Pair.create(activity, enabled)
                )
                .take(1)
                .doOnNext(pair -> disableAdStatus.onNext(pair.second))
                .subscribe(
                        pair -> {
                            // withLatestFrom drops any create/key pair that arrives before an
                            // enable or disable signal; pair.second is false after ad_enabled and
                            // true after a disable signal.
                            lastActivity.onNext(pair.first);
                            // optString returns "" for a missing key, so an absent ID leaves that
                            // ad type out of init.
                            vungleApplicationId = appJson.getValue().optString(VUNGLE_APPLICATION_ID);
                            vungleInterstitialPlacementID = appJson.getValue().optString(VUNGLE_INTERSTITIAL_PLACEMENT_ID);
                            vungleRewardedPlacementID = appJson.getValue().optString(VUNGLE_REWARDED_PLACEMENT_ID);
                            vungleFlexPlacementID = appJson.getValue().optString(VUNGLE_FLEX_PLACEMENT_ID);

                            vungleInitialization(pair.second, lastActivity.getValue(), vungleAdType);
                        }, e -> { throw new OnErrorNotImplementedException(e); }
                );
    }

    /**
     * One callback instance serves both the first init and every retry.
     */
    private static InitCallback initCallback = new InitCallback() {
        @Override
        public void onSuccess() {
            Logger.d(TAG, "VungleAdapter init success");
            // Publishes, e.g., "rewarded_init" with payload "Vungle" for each type the latest call
            // registered; these events also feed the consent zip above.
            for (String ad : ads) {
                Rx.publish(ad, VUNGLE);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.e(TAG, "VungleAdapter init failed.\n" + throwable.getLocalizedMessage());
            try {
                // Only a VungleException schedules a retry; other failures fall into the catch.
                VungleException e = ((VungleException) throwable);
                // One-shot ten-second timer that reruns init with the current disable flag,
                // activity and type list; another VungleException repeats the cycle.
                Observable.interval(10000, TimeUnit.MILLISECONDS)
                        .take(1)
                        .subscribe(
                                a -> vungleInitialization(disableAdStatus.getValue(), lastActivity.getValue(), vungleAdType)
                        );
            } catch (ClassCastException e) {
                Logger.d(VUNGLE, e.getMessage());
            }
        }

        @Override
        public void onAutoCacheAdAvailable(final String placementID) {}
    };

    /**
     * Interstitial and native need a non-empty ID and ads enabled, while rewarded_video needs only
     * a non-empty ID, and unknown types are ignored. Example: types [interstitial, rewarded_video]
     * with disableAd true give one placement, the rewarded ID, and ads = [rewarded_init]. activity
     * must be non-null.
     */
    static void vungleInitialization(final boolean disableAd, final Activity activity, ArrayList<String> vungleAdTypes) {
        List<String> placementStringList = new ArrayList<>();
        // Cleared so the success callback publishes only the events from this call.
        ads.clear();
        for (String adType: vungleAdTypes) {
            switch (adType) {
                case "interstitial":
                    if (!Strings.isStringEmptyOrNull(vungleInterstitialPlacementID) && !disableAd) {
                        placementStringList.add(vungleInterstitialPlacementID);
                        Video.getInstance(vungleInterstitialPlacementID);
                        ads.add("interstitial_init");
                    }

                    break;
                case "rewarded_video":
                    if (!Strings.isStringEmptyOrNull(vungleRewardedPlacementID)) {
                        placementStringList.add(vungleRewardedPlacementID);
                        RewardedVideo.getInstance(vungleRewardedPlacementID);
                        ads.add("rewarded_init");
                    }

                    break;
                case "native":
                    if (!Strings.isStringEmptyOrNull(vungleFlexPlacementID) && !disableAd) {
                        placementStringList.add(vungleFlexPlacementID);
                        Flex.getInstance(vungleFlexPlacementID);
                        ads.add("flex_init");
                    }

                    break;
            }
        }
        // Runs even when no type qualified, in which case the placement list is empty.
        Vungle.init(placementStringList, vungleApplicationId, activity.getApplicationContext(), initCallback);
    }
}
