package com.vungle.warren;

/**
 * Stand-in for the Vungle ad SDK (not rebuilt): the answer to Vungle.init.
 */
public interface InitCallback {

    void onSuccess();

    void onError(Throwable throwable);

    void onAutoCacheAdAvailable(String placementId);
}
