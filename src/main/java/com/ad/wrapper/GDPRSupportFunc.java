/*
 * Extracts the gdpr_support string from an app JSON object via GDPR.gdprSupportOf, which uses
 * optString, so a missing key does not throw.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class GDPRSupportFunc implements Func1 {

    private static final GDPRSupportFunc instance = new GDPRSupportFunc();

    private GDPRSupportFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return GDPR.gdprSupportOf((JSONObject) object);
    }
}
