package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Throwable consumer; a non-Throwable argument fails the cast with ClassCastException.
 */
final class Banner$$Lambda$40 implements Action1 {
    private static final Banner$$Lambda$40 instance = new Banner$$Lambda$40();

    private Banner$$Lambda$40() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$56((Throwable) obj);
    }
}
