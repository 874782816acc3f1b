package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Stateless Throwable consumer; every lambdaFactory$ call returns the same object.
 */
final class Banner$$Lambda$51 implements Action1 {
    private static final Banner$$Lambda$51 instance = new Banner$$Lambda$51();

    private Banner$$Lambda$51() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$67((Throwable) obj);
    }
}
