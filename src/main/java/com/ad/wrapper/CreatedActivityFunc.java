/*
 * Raw Func2 casting its values to Boolean and Activity for Banner.createdActivity; a value of any
 * other type throws ClassCastException inside call.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func2;

final class CreatedActivityFunc implements Func2 {
    private static final CreatedActivityFunc instance = new CreatedActivityFunc();

    private CreatedActivityFunc() {
    }

    public static Func2 create() {
        return instance;
    }

    public Object call(Object obj, Object obj2) {
        return Banner.createdActivity((Boolean) obj, (Activity) obj2);
    }
}
