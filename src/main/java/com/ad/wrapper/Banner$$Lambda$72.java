package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Throwable consumer; it captures nothing at all, so one static instance is shared.
 */
final class Banner$$Lambda$72 implements Action1 {
    private static final Banner$$Lambda$72 instance = new Banner$$Lambda$72();

    private Banner$$Lambda$72() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$93((Throwable) obj);
    }
}
