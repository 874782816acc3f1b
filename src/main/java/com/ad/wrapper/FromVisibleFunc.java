/*
 * Raw Func1 mapping an Activity through Banner.fromVisible; a value of another type fails the cast
 * with ClassCastException.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class FromVisibleFunc implements Func1 {
    private static final FromVisibleFunc instance = new FromVisibleFunc();

    private FromVisibleFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.fromVisible((Activity) obj);
    }
}
