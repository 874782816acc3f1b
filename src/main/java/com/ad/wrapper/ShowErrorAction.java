/*
 * Rx callback that forwards an error, cast to Throwable, to Banner.onShowError.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class ShowErrorAction implements Action1 {
    private static final ShowErrorAction instance = new ShowErrorAction();

    private ShowErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        // A value of any other type throws ClassCastException here.
        Banner.onShowError((Throwable) obj);
    }
}
