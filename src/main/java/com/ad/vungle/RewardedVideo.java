/*
 * Connects named Rx request events to the Vungle SDK for a single rewarded placement. The one
 * instance, built through getInstance, subscribes in its constructor to load and show requests. A
 * load request either reports an ad Vungle already holds or asks Vungle to fetch one, and a show
 * request plays the ad only when Vungle says it can. The two callback fields turn Vungle's load
 * and playback results into events published on Wrapper.events, tagged "Vungle", and ignore
 * callbacks for any other placement id.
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

import rx.exceptions.OnErrorNotImplementedException;

public class RewardedVideo {

    private static final String TAG = "SSDLOG-VungleAdapter-rewarded";

    private static RewardedVideo instance;
    private String rewardedPlacementId;

    /**
     * Only the first call builds the instance, so only the first placement id counts; later calls
     * return the existing object and ignore their argument. Any exception from the constructor is
     * rethrown wrapped in a RuntimeException.
     */
    protected static synchronized RewardedVideo getInstance(String rewardedPlacementId) {
        if (instance == null) {
            synchronized (Video.class) {
                try {
                    instance = new RewardedVideo(rewardedPlacementId);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return instance;
    }

    private RewardedVideo(String rewardedPlacementId) {
        Logger.d(TAG, "rewarded video init with placementId = " + rewardedPlacementId);
        this.rewardedPlacementId = rewardedPlacementId;

        // Load requests go to two subscriptions with opposite filters: this one acts when Vungle
        // is initialized, and the next one reports a failure when it is not.
        Rx.subscribe("load_rewarded_network")
                .filter(RewardedVideo::isVungleInitialized)
                .subscribe(request -> {
                            // If an ad is already cached, "rewarded_loaded" is published at once.
                            // Otherwise loadAd starts a fetch, and its outcome comes back through
                            // rewardedLoadAdCallback.
                            if (Vungle.canPlayAd(rewardedPlacementId)) {
                                Logger.d(TAG, "rewarded video loaded");
                                
                                Rx.publish(Wrapper.events, "rewarded_loaded", "Vungle");
                            } else {
                                Logger.d(TAG, "try reload rewarded video");
                                Vungle.loadAd(rewardedPlacementId, rewardedLoadAdCallback);
                            }
                        },
                        e -> { throw new OnErrorNotImplementedException(e); });

        Rx.subscribe("load_rewarded_network")
                .filter(x -> !Vungle.isInitialized())
                .subscribe(x -> {
                            Rx.publish(Wrapper.events, "rewarded_failed", "Vungle",
                                       "value", "vungle not initialized");
                        },
                        e -> { throw new OnErrorNotImplementedException(e); });

        // Show requests have no initialization filter, so canPlayAd alone decides between playing
        // and publishing "rewarded_failed" with a log text that names the placement id.
        Rx.subscribe("show_rewarded_network")
                .subscribe(x -> {
                            if (Vungle.canPlayAd(rewardedPlacementId)) {
                                Logger.d(TAG, "show rewarded video");
                                // A new AdConfig is passed with nothing set on it.
                                AdConfig overrideConfig = new AdConfig();
                                Vungle.playAd(rewardedPlacementId, overrideConfig, rewardedPlayAdCallback);
                            } else {
                                String log = "fail show, rewarded video is not isAdPlayable. id = " + rewardedPlacementId;
                                Logger.d(TAG, log);
                                Rx.publish(Wrapper.events, "rewarded_failed", "Vungle",
                                           "value", log);
                            }
                        },
                        e -> { throw new OnErrorNotImplementedException(e); });
    }

    /**
     * Each method acts only when the callback's id equals this placement, because the SDK may
     * report on other placements.
     */
    private final PlayAdCallback rewardedPlayAdCallback = new com.vungle.warren.PlayAdCallback() {
        @Override
        public void onAdStart(String id) {
            if (id.equals(rewardedPlacementId)) {
                Logger.d(TAG, id + " onAdStart");
                Rx.publish(Wrapper.events, "rewarded_shown", "Vungle");
            }
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
            if (id.equals(rewardedPlacementId)) {
                Logger.d(TAG, id + " onAdEnd. wasSuccessfulView = " + completed);
                // The reward event is sent only for a completed view. It is published before
                // "rewarded_closed", so listeners see the reward first; an unfinished view yields
                // only the close.
                if (completed) {
                    Rx.publish(Wrapper.events, "rewarded_rewarded", "Vungle",
                               "value", 3);
                }
                Rx.publish(Wrapper.events, "rewarded_closed", "Vungle");
            }
        }

        @Override
        public void onError(String id, Throwable throwable) {
            if (id.equals(rewardedPlacementId)) {
                // A playback error is reported as "rewarded_closed" rather than a failure, so the
                // show flow ends the same way as a normal close.
                Logger.d(TAG, id + " onError become it close. error: " + throwable.getMessage());
                Rx.publish(Wrapper.events, "rewarded_closed", "Vungle");
            }
        }
    };

    private final LoadAdCallback rewardedLoadAdCallback = new com.vungle.warren.LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            if (id.equals(rewardedPlacementId)) {
                Logger.d(TAG, id + " onAdLoad");
                Rx.publish(Wrapper.events, "rewarded_loaded", "Vungle");
            }
        }

        @Override
        public void onError(String id, Throwable throwable) {
            if (id.equals(rewardedPlacementId)) {
                Logger.d(TAG, id + " onError: " + throwable.getMessage());
                // A load failure carries the throwable's message in the "value" field.
                Rx.publish(Wrapper.events, "rewarded_failed", "Vungle",
                           "value", " onError: " + throwable.getMessage());
            }
        }
    };

    /**
     * The map from the request is ignored. The parameter exists only so the method fits the filter
     * on the request stream.
     */
    private static Boolean isVungleInitialized(Map x) {
        return Vungle.isInitialized();
    }
}
