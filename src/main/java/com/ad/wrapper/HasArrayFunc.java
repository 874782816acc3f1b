/*
 * Raw Func1 casting its value to JSONArray and returning Banner.hasArray of it; create returns the
 * one stateless instance.
 */
package com.ad.wrapper;

import org.json.JSONArray;

import rx.functions.Func1;

final class HasArrayFunc implements Func1 {
    private static final HasArrayFunc instance = new HasArrayFunc();

    private HasArrayFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.hasArray((JSONArray) obj);
    }
}
