package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

/**
 * Maps an Activity through the target; one shared instance serves all callers.
 */
final class Banner$$Lambda$49 implements Func1 {
    private static final Banner$$Lambda$49 instance = new Banner$$Lambda$49();

    private Banner$$Lambda$49() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$65((Activity) obj);
    }
}
