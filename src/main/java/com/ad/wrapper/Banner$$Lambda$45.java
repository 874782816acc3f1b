package com.ad.wrapper;

import rx.functions.Func1;

/**
 * Receives a Long; the cast accepts null, while any other type throws.
 */
final class Banner$$Lambda$45 implements Func1 {
    private static final Banner$$Lambda$45 instance = new Banner$$Lambda$45();

    private Banner$$Lambda$45() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$61((Long) obj);
    }
}
