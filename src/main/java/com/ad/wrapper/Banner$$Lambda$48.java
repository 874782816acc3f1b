package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func2;

/**
 * The first argument must be null, since Void has no instances; the second must be an Activity.
 */
final class Banner$$Lambda$48 implements Func2 {
    private static final Banner$$Lambda$48 instance = new Banner$$Lambda$48();

    private Banner$$Lambda$48() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj, Object obj2) {
        return Banner._lambda$init$64((Void) obj, (Activity) obj2);
    }
}
