package com.ad.wrapper;

import android.app.Activity;

import org.json.JSONObject;

import rx.functions.Func1;

final class Banner$$Lambda$77 implements Func1 {
    /**
     * Holds the captured Activity, keeping it reachable for as long as this object lives.
     */
    private final Activity arg$1;

    private Banner$$Lambda$77(Activity activity) {
        this.arg$1 = activity;
    }

    public static Func1 lambdaFactory$(Activity activity) {
        return new Banner$$Lambda$77(activity);
    }

    public Object call(Object obj) {
        return Banner._lambda$parseAdSdkConfig$98(this.arg$1, (JSONObject) obj);
    }
}
