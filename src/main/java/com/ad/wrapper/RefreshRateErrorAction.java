/*
 * Rx callback that forwards an error to Banner.onRefreshRateError.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class RefreshRateErrorAction implements Action1 {
    private static final RefreshRateErrorAction instance = new RefreshRateErrorAction();

    private RefreshRateErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        // A value that is not a Throwable throws ClassCastException here, before Banner is
        // reached.
        Banner.onRefreshRateError((Throwable) obj);
    }
}
