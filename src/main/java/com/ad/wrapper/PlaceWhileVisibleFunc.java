/*
 * Raw Func1 that casts its value to an untyped android.util.Pair and returns
 * Banner.placeWhileVisible of it; create returns one shared instance.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Func1;

final class PlaceWhileVisibleFunc implements Func1 {
    private static final PlaceWhileVisibleFunc instance = new PlaceWhileVisibleFunc();

    private PlaceWhileVisibleFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.placeWhileVisible((Pair) obj);
    }
}
