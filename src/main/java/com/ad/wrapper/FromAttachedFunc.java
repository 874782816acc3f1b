/*
 * Raw Func1 that casts its value to Activity and returns Banner.fromAttached of it, typed as
 * Object; create hands out one shared instance.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class FromAttachedFunc implements Func1 {
    private static final FromAttachedFunc instance = new FromAttachedFunc();

    private FromAttachedFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.fromAttached((Activity) obj);
    }
}
