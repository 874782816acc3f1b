package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func2;

/**
 * Takes a Boolean and an Activity; a null Boolean still passes the cast.
 */
final class Banner$$Lambda$55 implements Func2 {
    private static final Banner$$Lambda$55 instance = new Banner$$Lambda$55();

    private Banner$$Lambda$55() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj, Object obj2) {
        return Banner._lambda$init$70((Boolean) obj, (Activity) obj2);
    }
}
