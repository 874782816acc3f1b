/*
 * Shared Func1 returning the logical negation of a Boolean item via GDPR.negate; a null item
 * throws when unboxed.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class GDPRNegateFunc implements Func1 {

    private static final GDPRNegateFunc instance = new GDPRNegateFunc();

    private GDPRNegateFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return GDPR.negate((Boolean) object);
    }
}
