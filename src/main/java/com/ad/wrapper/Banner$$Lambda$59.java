package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

/**
 * Activity mapper; non-Activity input throws ClassCastException before the target is invoked.
 */
final class Banner$$Lambda$59 implements Func1 {
    private static final Banner$$Lambda$59 instance = new Banner$$Lambda$59();

    private Banner$$Lambda$59() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$78((Activity) obj);
    }
}
