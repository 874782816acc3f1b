package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Maps a JSONObject during config parsing; one shared instance, no captured state.
 */
final class Banner$$Lambda$73 implements Func1 {
    private static final Banner$$Lambda$73 instance = new Banner$$Lambda$73();

    private Banner$$Lambda$73() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$parseAdSdkConfig$94((JSONObject) obj);
    }
}
