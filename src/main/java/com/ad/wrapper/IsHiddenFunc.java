/*
 * Raw Func1 casting its value to Boolean for Banner.isHidden; create always returns the same
 * instance.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class IsHiddenFunc implements Func1 {
    private static final IsHiddenFunc instance = new IsHiddenFunc();

    private IsHiddenFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.isHidden((Boolean) obj);
    }
}
