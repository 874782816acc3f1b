package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Action1;

/**
 * Consumes a raw Pair; it captures nothing, so one static instance serves all callers.
 */
final class Banner$$Lambda$65 implements Action1 {
    private static final Banner$$Lambda$65 instance = new Banner$$Lambda$65();

    private Banner$$Lambda$65() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$86((Pair) obj);
    }
}
