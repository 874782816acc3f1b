package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Holds no state, so every create call returns this same instance.
 */
final class SetRefreshRateAction implements Action1 {
    private static final SetRefreshRateAction instance = new SetRefreshRateAction();

    private SetRefreshRateAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.setRefreshRate((Integer) obj);
    }
}
