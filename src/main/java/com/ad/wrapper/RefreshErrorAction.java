/*
 * Rx callback that hands an error, cast to Throwable, to Banner.onRefreshError; create always
 * returns one shared, stateless instance.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class RefreshErrorAction implements Action1 {
    private static final RefreshErrorAction instance = new RefreshErrorAction();

    private RefreshErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.onRefreshError((Throwable) obj);
    }
}
