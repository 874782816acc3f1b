package com.vungle.warren;

/**
 * Stand-in for the Vungle ad SDK (not rebuilt): the answers to Vungle.playAd.
 */
public interface PlayAdCallback {

    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onError(String placementId, Throwable throwable);
}
