/*
 * Connects named Rx request events to the Vungle SDK for a single interstitial placement. It
 * follows the same pattern as the rewarded adapter, with load, show and failure events under the
 * "interstitial_" names. Every subscription stops once a "disable_ad" event arrives. The placement
 * id is kept in a static field that the callbacks compare against, while the request handlers use
 * the constructor argument. The end of playback publishes only a close event, whether or not the
 * view finished.
 */
package com.ad.vungle;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.ssd.utils.Logger;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.Map;

import rx.Observable;
import rx.exceptions.OnErrorNotImplementedException;

public class Video {

    private static final String TAG = "SSDLOG-VungleAdapter-video";

    private static Video instance;
    private static String interstitionalPlacementId;

    /**
     * Only the first call creates the instance, so later placement ids are ignored. Constructor
     * exceptions are rethrown as RuntimeException.
     */
    protected static synchronized Video getInstance(String placementId) {
        if (instance == null) {
            synchronized (Video.class) {
                try {
                    instance = new Video(placementId);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return instance;
    }

    private Video(String placementId) {
        Logger.d(TAG, "video init with placementId = " + placementId);
        // The callbacks read this static field to filter their ids, while the lambdas below
        // capture the constructor parameter directly.
        interstitionalPlacementId = placementId;

        // All three subscriptions share this stream. When it emits, takeUntil completes each of
        // them, so this instance ignores any load or show request that comes afterwards.
        Observable<Void> disableAd = Rx.subscribeVoid("disable_ad");

        // This is the uninitialized half of the load handling. It publishes "interstitial_failed"
        // through notifyVungleUninitialized; the subscription that follows handles the initialized
        // case.
        Rx.subscribe("load_interstitial_network")
                .takeUntil(disableAd)
           .filter(Video::isVungleUninitialized)
           .subscribe(Video::notifyVungleUninitialized,
                      e -> { throw new OnErrorNotImplementedException(e); });
            
        Rx.subscribe("load_interstitial_network")
		  .takeUntil(disableAd)
		  .filter(x -> Vungle.isInitialized())
                   .subscribe(x -> {
                           // A cached ad is reported as loaded immediately. Otherwise loadAd is
                           // called, and videoLoadAdCallback publishes the result.
                           if (Vungle.canPlayAd(placementId)) {
                               Logger.d(TAG, "video loaded");

                               Rx.publish(Wrapper.events, "interstitial_loaded", "Vungle");
                           } else {
                               Logger.d(TAG, "try reload video");
                               Vungle.loadAd(placementId, videoLoadAdCallback);
                           }
                       },
                       e -> { throw new OnErrorNotImplementedException(e); });


        Rx.subscribe("show_interstitial_network")
		  .takeUntil(disableAd)
		  .subscribe(x -> {
                           // Playback starts only if Vungle reports the ad as playable. If not,
                           // "interstitial_failed" is published with a log text naming the
                           // placement.
                           if (Vungle.canPlayAd(placementId)) {
                               Logger.d(TAG, "show video");
                               AdConfig overrideConfig = new AdConfig();
                               Vungle.playAd(placementId, overrideConfig, videoPlayAdCallback);
                           } else {
                               String log = "fail show, video is not isAdPlayable id = " + placementId;
                               Logger.d(TAG, log);
                               Rx.publish(Wrapper.events, "interstitial_failed", "Vungle",
                                          "value", log);
                           }
                       },
                       e -> { throw new OnErrorNotImplementedException(e); });
    }

    /**
     * Each callback method acts only when the id matches the stored placement. onAdEnd publishes
     * "interstitial_closed" regardless of the completed flag.
     */
    private final PlayAdCallback videoPlayAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String id) {
            if (id.equals(interstitionalPlacementId)) {
                Logger.d(TAG, id + " onAdStart");
                Rx.publish(Wrapper.events, "interstitial_shown", "Vungle");
            }
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
            if (id.equals(interstitionalPlacementId)) {
                Logger.d(TAG, id + " onAdEnd");
                Rx.publish(Wrapper.events, "interstitial_closed", "Vungle");
            }
        }

        @Override
        public void onError(String id, Throwable throwable) {
            if (id.equals(interstitionalPlacementId)) {
                // A playback error is turned into "interstitial_closed", so listeners treat it as
                // the end of the show.
                Logger.d(TAG, id + " onError become it close. error: " + throwable.getMessage());
                Rx.publish(Wrapper.events, "interstitial_closed", "Vungle");
            }
        }
    };

    private final LoadAdCallback videoLoadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            if (id.equals(interstitionalPlacementId)) {
                Logger.d(TAG, id + " onAdLoad");
                Rx.publish(Wrapper.events, "interstitial_loaded", "Vungle");
            }
        }

        @Override
        public void onError(String id, Throwable throwable) {
            if (id.equals(interstitionalPlacementId)) {
                Logger.d(TAG, id + " onError: " + throwable.getMessage());
                // The failure event carries the SDK error message in its "value" field.
                Rx.publish(Wrapper.events, "interstitial_failed", "Vungle",
                           "value", "onError: " + throwable.getMessage());
            }
        }
    };

    /**
     * Used as the filter in the constructor. It ignores the request map and returns true while
     * Vungle is not initialized.
     */
    static Boolean isVungleUninitialized(Map x) {
        return !Vungle.isInitialized();
    }

    /**
     * Publishes the failure for a load request that arrives before Vungle is initialized. The
     * request map is not used.
     */
    static void notifyVungleUninitialized(Map x) {
        Rx.publish(Wrapper.events,
                   "interstitial_failed", "Vungle",
                   "value", "vungle not initialized");
    };
}
