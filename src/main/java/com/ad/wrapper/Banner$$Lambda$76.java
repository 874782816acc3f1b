package com.ad.wrapper;

import org.json.JSONArray;

import rx.functions.Func1;

/**
 * Stateless JSONArray mapper; every lambdaFactory$ call returns this same shared instance.
 */
final class Banner$$Lambda$76 implements Func1 {
    private static final Banner$$Lambda$76 instance = new Banner$$Lambda$76();

    private Banner$$Lambda$76() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$parseAdSdkConfig$97((JSONArray) obj);
    }
}
