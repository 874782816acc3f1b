/*
 * Raw Func1 that casts each value to JSONObject and returns Banner.hasBannerPosition of it; since
 * it holds no state, it is shared through create.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class HasBannerPositionFunc implements Func1 {
    private static final HasBannerPositionFunc instance = new HasBannerPositionFunc();

    private HasBannerPositionFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.hasBannerPosition((JSONObject) obj);
    }
}
