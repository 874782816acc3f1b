package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

/**
 * Stateless Activity mapper; the untyped result goes back to the Func1 caller.
 */
final class Banner$$Lambda$58 implements Func1 {
    private static final Banner$$Lambda$58 instance = new Banner$$Lambda$58();

    private Banner$$Lambda$58() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$72((Activity) obj);
    }
}
