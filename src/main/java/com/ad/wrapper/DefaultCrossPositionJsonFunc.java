/*
 * Single shared Func1 that casts each item to a JSONObject and returns
 * Banner.defaultCrossPositionFromAmProjectJson of it; any other item type throws
 * ClassCastException.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class DefaultCrossPositionJsonFunc implements Func1 {

    private static final DefaultCrossPositionJsonFunc instance = new DefaultCrossPositionJsonFunc();

    private DefaultCrossPositionJsonFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return Banner.defaultCrossPositionFromAmProjectJson((JSONObject) o);
    }
}
