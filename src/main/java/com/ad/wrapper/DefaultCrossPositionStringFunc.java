/*
 * Single shared Func1 that casts each item to a String and returns
 * Banner.defaultCrossPositionFromAmProjectString applied to it, holding no state of its own.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class DefaultCrossPositionStringFunc implements Func1 {

    private static final DefaultCrossPositionStringFunc instance = new DefaultCrossPositionStringFunc();

    private DefaultCrossPositionStringFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return Banner.defaultCrossPositionFromAmProjectString((String) o);
    }
}
