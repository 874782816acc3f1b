package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Throwable callback; it captures nothing, so a single static instance suffices.
 */
final class Banner$$Lambda$5 implements Action1 {
    private static final Banner$$Lambda$5 instance = new Banner$$Lambda$5();

    private Banner$$Lambda$5() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$20((Throwable) obj);
    }
}
