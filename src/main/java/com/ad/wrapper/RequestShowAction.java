/*
 * Rx callback that hands each android.util.Pair item to Banner.requestShow; the Pair's contents
 * are not checked here.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Action1;

final class RequestShowAction implements Action1 {
    private static final RequestShowAction instance = new RequestShowAction();

    private RequestShowAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.requestShow((Pair) obj);
    }
}
