package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Maps a JSONObject for the banner position; one static instance, no captured state.
 */
final class Banner$$Lambda$78 implements Func1 {
    private static final Banner$$Lambda$78 instance = new Banner$$Lambda$78();

    private Banner$$Lambda$78() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$getBannerPosition$99((JSONObject) obj);
    }
}
