/*
 * Rx mapping step that passes a Long item to Banner.refreshWhileVisible and emits its result; one
 * instance serves every stream.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class RefreshWhileVisibleFunc implements Func1 {
    private static final RefreshWhileVisibleFunc instance = new RefreshWhileVisibleFunc();

    private RefreshWhileVisibleFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.refreshWhileVisible((Long) obj);
    }
}
