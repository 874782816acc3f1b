/*
 * Rx callback that passes each Activity item to Banner.requestLoad; create hands out the single
 * instance built at class load.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Action1;

final class RequestLoadAction implements Action1 {
    private static final RequestLoadAction instance = new RequestLoadAction();

    private RequestLoadAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.requestLoad((Activity) obj);
    }
}
