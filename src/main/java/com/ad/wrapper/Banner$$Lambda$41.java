package com.ad.wrapper;

import java.util.Map;

import rx.functions.Func1;

/**
 * Casts to a raw Map; the result goes back untyped to the Func1 caller.
 */
final class Banner$$Lambda$41 implements Func1 {
    private static final Banner$$Lambda$41 instance = new Banner$$Lambda$41();

    private Banner$$Lambda$41() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$57((Map) obj);
    }
}
