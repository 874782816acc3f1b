package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Func1;

/**
 * Raw Pair cast; the element types inside the pair are not checked here.
 */
final class Banner$$Lambda$64 implements Func1 {
    private static final Banner$$Lambda$64 instance = new Banner$$Lambda$64();

    private Banner$$Lambda$64() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$85((Pair) obj);
    }
}
