package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * JSONObject mapper; a non-JSONObject argument throws ClassCastException before the target runs.
 */
final class Banner$$Lambda$79 implements Func1 {
    private static final Banner$$Lambda$79 instance = new Banner$$Lambda$79();

    private Banner$$Lambda$79() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$getBannerPosition$100((JSONObject) obj);
    }
}
