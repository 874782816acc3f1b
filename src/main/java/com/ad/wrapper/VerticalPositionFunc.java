/*
 * Vertical counterpart of HorizontalPositionFunc: converts a position string into a
 * Substrate.VPosition via its detectPosition method, using one shared stateless instance.
 */
package com.ad.wrapper;

import com.ssd.utils.Substrate;

import rx.functions.Func1;

final class VerticalPositionFunc implements Func1 {

    private static final VerticalPositionFunc instance = new VerticalPositionFunc();

    private VerticalPositionFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return Substrate.VPosition.detectPosition((String) object);
    }
}
