/*
 * Raw Func1 that casts each value to JSONObject and returns Banner.parsePosition of it; a value
 * that is not a JSONObject throws ClassCastException.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class ParsePositionFunc implements Func1 {
    private static final ParsePositionFunc instance = new ParsePositionFunc();

    private ParsePositionFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.parsePosition((JSONObject) obj);
    }
}
