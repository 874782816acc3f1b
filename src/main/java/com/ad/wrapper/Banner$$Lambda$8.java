package com.ad.wrapper;

import java.util.Map;

import rx.functions.Action1;

/**
 * Raw Map cast: keys and values are not type-checked here.
 */
final class Banner$$Lambda$8 implements Action1 {
    private static final Banner$$Lambda$8 instance = new Banner$$Lambda$8();

    private Banner$$Lambda$8() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$23((Map) obj);
    }
}
