package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Holds no state, so every lambdaFactory$ call returns this same instance.
 */
final class Banner$$Lambda$42 implements Action1 {
    private static final Banner$$Lambda$42 instance = new Banner$$Lambda$42();

    private Banner$$Lambda$42() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$58((Integer) obj);
    }
}
