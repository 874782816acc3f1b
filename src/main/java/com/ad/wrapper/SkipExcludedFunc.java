/*
 * Rx mapping step that emits Banner.skipExcluded's result for each Pair item; the Pair's contents
 * are left to Banner.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Func1;

final class SkipExcludedFunc implements Func1 {
    private static final SkipExcludedFunc instance = new SkipExcludedFunc();

    private SkipExcludedFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.skipExcluded((Pair) obj);
    }
}
