package com.vungle.warren;

/**
 * Stand-in for the Vungle ad SDK (not rebuilt): the answer to Vungle.loadAd.
 */
public interface LoadAdCallback {

    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
