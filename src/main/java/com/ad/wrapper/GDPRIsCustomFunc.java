/*
 * Maps a gdpr_support string to Boolean via GDPR.isCustomGdprSupport, which is true only for
 * "custom"; a null string throws NullPointerException there.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class GDPRIsCustomFunc implements Func1 {

    private static final GDPRIsCustomFunc instance = new GDPRIsCustomFunc();

    private GDPRIsCustomFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return GDPR.isCustomGdprSupport((String) object);
    }
}
