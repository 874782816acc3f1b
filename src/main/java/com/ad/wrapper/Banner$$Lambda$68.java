package com.ad.wrapper;

import rx.functions.Func1;

/**
 * Boolean mapper; a null Boolean passes the cast unchanged to the target.
 */
final class Banner$$Lambda$68 implements Func1 {
    private static final Banner$$Lambda$68 instance = new Banner$$Lambda$68();

    private Banner$$Lambda$68() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$89((Boolean) obj);
    }
}
