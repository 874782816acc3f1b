package com.ad.wrapper;

import rx.functions.Func1;

/**
 * Holds no fields, so this one instance can back many streams.
 */
final class Banner$$Lambda$69 implements Func1 {
    private static final Banner$$Lambda$69 instance = new Banner$$Lambda$69();

    private Banner$$Lambda$69() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$90((Boolean) obj);
    }
}
