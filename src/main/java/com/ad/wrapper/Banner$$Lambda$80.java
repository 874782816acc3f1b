package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Stateless JSONObject mapper; every factory call returns the same shared instance.
 */
final class Banner$$Lambda$80 implements Func1 {
    private static final Banner$$Lambda$80 instance = new Banner$$Lambda$80();

    private Banner$$Lambda$80() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$getBannerPosition$103((JSONObject) obj);
    }
}
