/*
 * Raw Func1 passing a JSONObject to Banner.hasConfig and returning its result; a value of another
 * type throws ClassCastException in call.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class HasConfigFunc implements Func1 {
    private static final HasConfigFunc instance = new HasConfigFunc();

    private HasConfigFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.hasConfig((JSONObject) obj);
    }
}
