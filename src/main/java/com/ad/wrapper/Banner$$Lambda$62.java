package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Func1;

/**
 * Takes a raw Pair; this cast does not check the element types.
 */
final class Banner$$Lambda$62 implements Func1 {
    private static final Banner$$Lambda$62 instance = new Banner$$Lambda$62();

    private Banner$$Lambda$62() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$81((Pair) obj);
    }
}
