/*
 * Raw Func1 mapping an Activity through Banner.loadWhileVisible and returning its result as
 * Object; create returns one instance, since it keeps no state.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class LoadWhileVisibleFunc implements Func1 {
    private static final LoadWhileVisibleFunc instance = new LoadWhileVisibleFunc();

    private LoadWhileVisibleFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.loadWhileVisible((Activity) obj);
    }
}
