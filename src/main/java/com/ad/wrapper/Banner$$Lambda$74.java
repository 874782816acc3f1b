package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class Banner$$Lambda$74 implements Func1 {
    /**
     * Holds a captured string, so each factory call builds a new instance rather than sharing one.
     */
    private final String arg$1;

    private Banner$$Lambda$74(String str) {
        this.arg$1 = str;
    }

    public static Func1 lambdaFactory$(String str) {
        return new Banner$$Lambda$74(str);
    }

    public Object call(Object obj) {
        return Banner._lambda$parseAdSdkConfig$95(this.arg$1, (JSONObject) obj);
    }
}
