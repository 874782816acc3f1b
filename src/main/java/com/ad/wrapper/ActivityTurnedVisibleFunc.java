/*
 * Raw Func2 passing its two values to Banner.activityTurnedVisible, the second cast to Activity; a
 * non-null first value fails the Void cast.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func2;

final class ActivityTurnedVisibleFunc implements Func2 {
    private static final ActivityTurnedVisibleFunc instance = new ActivityTurnedVisibleFunc();

    private ActivityTurnedVisibleFunc() {
    }

    public static Func2 create() {
        return instance;
    }

    public Object call(Object obj, Object obj2) {
        return Banner.activityTurnedVisible((Void) obj, (Activity) obj2);
    }
}
