/*
 * Stateless singleton adapter for RxJava steps that casts each incoming item to an Activity and
 * returns Banner.activityStep for it.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class ActivityFunc implements Func1 {

    private static final ActivityFunc instance = new ActivityFunc();

    private ActivityFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return Banner.activityStep((Activity) object);
    }
}
