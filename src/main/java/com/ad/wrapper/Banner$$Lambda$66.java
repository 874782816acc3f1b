package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Throwable consumer; any other argument type fails the cast with ClassCastException.
 */
final class Banner$$Lambda$66 implements Action1 {
    private static final Banner$$Lambda$66 instance = new Banner$$Lambda$66();

    private Banner$$Lambda$66() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$87((Throwable) obj);
    }
}
