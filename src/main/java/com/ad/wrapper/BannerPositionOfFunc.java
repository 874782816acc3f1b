/*
 * Raw Func1 mapping a JSONObject through Banner.bannerPositionOf; the result comes back as Object,
 * because the raw Func1 erases the type.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class BannerPositionOfFunc implements Func1 {
    private static final BannerPositionOfFunc instance = new BannerPositionOfFunc();

    private BannerPositionOfFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.bannerPositionOf((JSONObject) obj);
    }
}
