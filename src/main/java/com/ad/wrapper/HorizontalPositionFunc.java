/*
 * Converts a position string to a Substrate.HPosition via its detectPosition method; the single
 * shared instance holds no state, so it can be reused across chains.
 */
package com.ad.wrapper;

import com.ssd.utils.Substrate;

import rx.functions.Func1;

final class HorizontalPositionFunc implements Func1 {

    private static final HorizontalPositionFunc instance = new HorizontalPositionFunc();

    private HorizontalPositionFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return Substrate.HPosition.detectPosition((String) object);
    }
}
