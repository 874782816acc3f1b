package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Throwable callback; a wrong argument type throws ClassCastException before the target runs.
 */
final class Banner$$Lambda$7 implements Action1 {
    private static final Banner$$Lambda$7 instance = new Banner$$Lambda$7();

    private Banner$$Lambda$7() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$22((Throwable) obj);
    }
}
