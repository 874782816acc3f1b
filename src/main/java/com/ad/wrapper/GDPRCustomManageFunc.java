/*
 * Filter predicate for map-typed events: it ignores the map's contents and returns GDPR's current
 * isCustomManage value, so events pass only while that is true.
 */
package com.ad.wrapper;

import java.util.Map;

import rx.functions.Func1;

final class GDPRCustomManageFunc implements Func1 {

    private static final GDPRCustomManageFunc instance = new GDPRCustomManageFunc();

    private GDPRCustomManageFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return GDPR.isCustomManageValue((Map) a);
    }
}
