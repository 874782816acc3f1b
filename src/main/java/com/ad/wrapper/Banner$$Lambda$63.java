package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Action1;

/**
 * The raw Pair cast checks only the outer type, never the elements.
 */
final class Banner$$Lambda$63 implements Action1 {
    private static final Banner$$Lambda$63 instance = new Banner$$Lambda$63();

    private Banner$$Lambda$63() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$82((Pair) obj);
    }
}
