/*
 * Holds one android.util.Pair fixed at creation; each call casts the item to Boolean and returns
 * Banner.applyPairFilter for that pair and flag.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Func1;

final class PairBooleanFunc implements Func1 {

    private final Pair pair;

    private PairBooleanFunc(Pair pair) {
        super();
        this.pair = pair;
    }

    public static Func1 create(Pair pair) {
        return new PairBooleanFunc(pair);
    }

    @Override
    public Object call(Object filterFlag) {
        return Banner.applyPairFilter(pair, (Boolean) filterFlag);
    }
}
