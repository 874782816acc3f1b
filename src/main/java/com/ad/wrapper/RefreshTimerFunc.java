/*
 * Rx mapping step that hands its Void item to Banner.refreshTimer and emits that result.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class RefreshTimerFunc implements Func1 {
    private static final RefreshTimerFunc instance = new RefreshTimerFunc();

    private RefreshTimerFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        // Void has no instances, so only a null item casts without error.
        return Banner.refreshTimer((Void) obj);
    }
}
