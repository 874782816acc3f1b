package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Captures nothing, so one static instance is shared by all subscribers.
 */
final class Banner$$Lambda$57 implements Action1 {
    private static final Banner$$Lambda$57 instance = new Banner$$Lambda$57();

    private Banner$$Lambda$57() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$71((Throwable) obj);
    }
}
