/*
 * Rx mapping step that turns a Map into whatever Banner.refreshRateValue returns for it; every
 * create call gets the same instance.
 */
package com.ad.wrapper;

import java.util.Map;

import rx.functions.Func1;

final class RefreshRateValueFunc implements Func1 {
    private static final RefreshRateValueFunc instance = new RefreshRateValueFunc();

    private RefreshRateValueFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.refreshRateValue((Map) obj);
    }
}
