/*
 * Rx callback that passes each Long item to Banner.requestRefresh.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class RequestRefreshAction implements Action1 {
    private static final RequestRefreshAction instance = new RequestRefreshAction();

    private RequestRefreshAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        // An item that is not a Long, such as an Integer, throws ClassCastException here.
        Banner.requestRefresh((Long) obj);
    }
}
