package com.ad.wrapper;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * The cross-promo as a rewarded video: each show_promo_rewarded request asks HardPromo to play
 * its promo in rewarded mode.
 */
public final class RewardedVideo {

    private static final String TAG = "RewardedVideo";
    private static RewardedVideo instance;

    private RewardedVideo() {
        Rx.subscribe(Rx.SHOW_PROMO_REWARDED)
                .subscribe(e -> Rx.publish(Rx.SHOW_HARD_REWARDED, TAG), e -> {
                    throw new OnErrorNotImplementedException(e);
                });
    }

    public static synchronized RewardedVideo getInstance(AdInstance adInstance) {
        if (instance == null) {
            instance = new RewardedVideo();
        }
        return instance;
    }
}
