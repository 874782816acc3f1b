package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Error consumer; any argument that is not a Throwable throws ClassCastException.
 */
final class Banner$$Lambda$43 implements Action1 {
    private static final Banner$$Lambda$43 instance = new Banner$$Lambda$43();

    private Banner$$Lambda$43() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$59((Throwable) obj);
    }
}
