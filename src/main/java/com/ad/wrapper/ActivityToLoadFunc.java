/*
 * Raw Func2 handing its two values to Banner.activityToLoad; the first must be null, the only
 * value a Void holds, or the cast throws.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func2;

final class ActivityToLoadFunc implements Func2 {
    private static final ActivityToLoadFunc instance = new ActivityToLoadFunc();

    private ActivityToLoadFunc() {
    }

    public static Func2 create() {
        return instance;
    }

    public Object call(Object obj, Object obj2) {
        return Banner.activityToLoad((Void) obj, (Activity) obj2);
    }
}
