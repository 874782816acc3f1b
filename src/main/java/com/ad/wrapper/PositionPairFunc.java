/*
 * Two-argument combiner that packs a horizontal and a vertical position into an android.util.Pair,
 * HPosition first and VPosition second; an argument of any other type throws ClassCastException.
 */
package com.ad.wrapper;

import android.util.Pair;

import com.ssd.utils.Substrate;

import rx.functions.Func2;

final class PositionPairFunc implements Func2 {

    private static final PositionPairFunc instance = new PositionPairFunc();

    private PositionPairFunc() {
        super();
    }

    public static Func2 create() {
        return instance;
    }

    @Override
    public Object call(Object horizontalPosition, Object verticalPosition) {
        return Pair.create((Substrate.HPosition) horizontalPosition, (Substrate.VPosition) verticalPosition);
    }
}
