package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

/**
 * Activity mapper sharing one static instance; it keeps no per-call state.
 */
final class Banner$$Lambda$61 implements Func1 {
    private static final Banner$$Lambda$61 instance = new Banner$$Lambda$61();

    private Banner$$Lambda$61() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$80((Activity) obj);
    }
}
