/*
 * Raw Action1 that casts its value to Throwable and passes it to Banner.onPositionError; create
 * always hands back this instance.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class PositionErrorAction implements Action1 {
    private static final PositionErrorAction instance = new PositionErrorAction();

    private PositionErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.onPositionError((Throwable) obj);
    }
}
