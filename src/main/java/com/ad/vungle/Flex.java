/*
 * Bridges the app's Rx event bus to the Vungle SDK for one flex placement. Subscriptions on
 * "load_flex_network", "show_flex_network" and "close_flex_network" call into Vungle, and the two
 * SDK callbacks publish the outcome to Wrapper.events as "flex_loaded", "flex_failed",
 * "flex_shown" or "flex_close", tagged "Vungle". The placement id is held in static state shared
 * by all of these. Each bus subscription stops once "disable_ad" fires.
 */
package com.ad.vungle;

import android.support.annotation.NonNull;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.ssd.utils.Logger;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import rx.Observable;
import rx.exceptions.OnErrorNotImplementedException;

public class Flex {
    private static final String TAG = "SSDLOG-VungleAdapter-flex";
    private static Flex instance;
    /**
     * Set by the constructor and read by the callbacks, which drop SDK events whose id differs
     * from it.
     */
    private static String flexPlacementId;

    /**
     * The first call builds the single instance and fixes the placement id; any later call returns
     * that instance and ignores its argument. A failure in the constructor is rethrown as a
     * RuntimeException.
     */
    protected static synchronized Flex getInstance(String flexPlacementId) {
        if (instance == null)
            synchronized (Video.class) {
                try {
                    instance = new Flex(flexPlacementId);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        return instance;
    }

    private Flex(final String flexPlacementId) {
        Logger.d(TAG, "video init with placementId = " + flexPlacementId);
        Flex.flexPlacementId = flexPlacementId;

        // Each bus subscription below ends with takeUntil on this stream, so one "disable_ad"
        // emission stops all further load, show and close handling.
        Observable<Void> disableAd = Rx.subscribeVoid("disable_ad");
        Rx.subscribeVoid("disable_ad")
                .subscribe(x -> {
                    Logger.d(TAG, "flex disable ad");
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });

        // The load requests are split on Vungle.isInitialized() across this subscription and the
        // one further down, so each request takes exactly one branch. Here an uninitialized SDK
        // answers at once with "flex_failed".
        Rx.subscribe("load_flex_network").takeUntil(disableAd)
                .filter(m -> !Vungle.isInitialized())
                .subscribe(o -> {
                    Rx.publish(Wrapper.events, "flex_failed", "Vungle", "value", "vungle not initialized");
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });

        Rx.subscribe("close_flex_network").takeUntil(disableAd)
                .subscribe(o -> {
                    Vungle.closeFlexViewAd(flexPlacementId);
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });

        // When the SDK is ready and an ad is already playable, "flex_loaded" is published right
        // away. Otherwise loadAd is called and the answer arrives later through
        // flexLoadAdCallback.
        Rx.subscribe("load_flex_network").takeUntil(disableAd)
                .filter(m -> Vungle.isInitialized())
                .subscribe(o -> {
                    if (Vungle.canPlayAd(flexPlacementId)) {
                        Rx.publish(Wrapper.events, "flex_loaded", "Vungle");
                    } else Vungle.loadAd(flexPlacementId, flexLoadAdCallback);
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });

        // A show request without a playable ad is dropped with no event.
        Rx.subscribe("show_flex_network").takeUntil(disableAd)
                .filter(m -> Vungle.canPlayAd(flexPlacementId))
                .subscribe(o -> {
                    Logger.d(TAG, "show flex");
                    AdConfig overrideConfig = new AdConfig();
                    Vungle.playAd(flexPlacementId, overrideConfig, flexPlayAdCallback);
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });
    }

    /**
     * Completes the loadAd branch by turning the SDK result into "flex_loaded", or into
     * "flex_failed" carrying the cause's message.
     */
    private final LoadAdCallback flexLoadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            if (id.equals(flexPlacementId)) {
                Logger.d(TAG, id + " onAdLoad");
                Rx.publish(Wrapper.events, "flex_loaded", "Vungle");
            }
        }

        @Override
        public void onError(String id, Throwable cause) {
            if (id.equals(flexPlacementId)) {
                Logger.d(TAG, id + " onError load");
                Rx.publish(Wrapper.events, "flex_failed", "Vungle", "value", "onError = " + cause.getMessage());
            }
        }
    };
    /**
     * Reports "flex_shown" when playback starts and "flex_close" when it ends, whether or not it
     * completed or the call to action was clicked.
     */
    private final PlayAdCallback flexPlayAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(@NonNull String id) {
            if (id.equals(flexPlacementId)) {
                Logger.d(TAG, id + " onAdStart");
                Rx.publish(Wrapper.events, "flex_shown", "Vungle");
            }
        }

        @Override
        public void onAdEnd(@NonNull String id, boolean completed, boolean isCTAClicked) {
            if (id.equals(flexPlacementId)) {
                Logger.d(TAG, id + " onAdEnd");
                Rx.publish(Wrapper.events, "flex_close", "Vungle");
            }
        }

        // A playback error is published as "flex_close", the same event as a normal end, so
        // listeners see no separate failure event.
        @Override
        public void onError(String id, Throwable cause) {
            if (id.equals(flexPlacementId)) {
                Logger.d(TAG, id + " onError become it close. error: " + cause.getMessage());
                Rx.publish(Wrapper.events, "flex_close", "Vungle");
            }
        }
    };
}
