package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Vungle ad SDK, an ad network that is not rebuilt here: no server and no
 * network. It keeps its state in memory and answers from the calls it was given: init knows the
 * placements it is handed, a loaded placement is playable once, and a played ad runs for
 * AD_LENGTH_MS of main-looper time before it ends as watched, unless closeFlexViewAd ends it
 * first.
 */
public final class Vungle {

    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    public static final long AD_LENGTH_MS = 5000;

    private static final Set<String> placements = new HashSet<>();
    private static final Set<String> playable = new HashSet<>();
    private static final Map<String, Ad> open = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static Consent consent;

    private Vungle() {
    }

    /**
     * An empty application id fails with a VungleException.
     */
    public static void init(Collection<String> placementIds, String appId, Context context, InitCallback callback) {
        if (appId == null || appId.isEmpty()) {
            callback.onError(new VungleException("Empty application id"));
            return;
        }
        placements.addAll(placementIds);
        initialized = true;
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean canPlayAd(String placementId) {
        return playable.contains(placementId);
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (initialized && placements.contains(placementId)) {
            playable.add(placementId);
            callback.onAdLoad(placementId);
        } else {
            callback.onError(placementId, new VungleException("Unknown placement " + placementId));
        }
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!playable.remove(placementId)) {
            callback.onError(placementId, new VungleException("Ad not loaded " + placementId));
            return;
        }
        Ad ad = new Ad(placementId, callback);
        open.put(placementId, ad);
        callback.onAdStart(placementId);
        handler.postDelayed(ad, AD_LENGTH_MS);
    }

    /**
     * Ends a flex ad that is still open, as not watched to the end.
     */
    public static void closeFlexViewAd(String placementId) {
        Ad ad = open.remove(placementId);
        if (ad != null) {
            handler.removeCallbacks(ad);
            ad.callback.onAdEnd(placementId, false, false);
        }
    }

    public static Consent getConsentStatus() {
        return consent;
    }

    public static void updateConsentStatus(Consent status) {
        consent = status;
    }

    /**
     * A played ad; running it ends the ad as watched to the end.
     */
    private static final class Ad implements Runnable {
        final String placementId;
        final PlayAdCallback callback;

        Ad(String placementId, PlayAdCallback callback) {
            this.placementId = placementId;
            this.callback = callback;
        }

        @Override
        public void run() {
            open.remove(placementId);
            callback.onAdEnd(placementId, true, false);
        }
    }
}
