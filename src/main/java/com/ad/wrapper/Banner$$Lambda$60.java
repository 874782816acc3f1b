package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func2;

/**
 * The first argument can only be null, since Void has no instances.
 */
final class Banner$$Lambda$60 implements Func2 {
    private static final Banner$$Lambda$60 instance = new Banner$$Lambda$60();

    private Banner$$Lambda$60() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj, Object obj2) {
        return Banner._lambda$init$79((Void) obj, (Activity) obj2);
    }
}
