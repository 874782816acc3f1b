package com.ad.wrapper;

import org.json.JSONArray;

import rx.functions.Func1;

/**
 * Maps a JSONArray; a non-JSONArray input throws ClassCastException before the target runs.
 */
final class Banner$$Lambda$75 implements Func1 {
    private static final Banner$$Lambda$75 instance = new Banner$$Lambda$75();

    private Banner$$Lambda$75() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$parseAdSdkConfig$96((JSONArray) obj);
    }
}
