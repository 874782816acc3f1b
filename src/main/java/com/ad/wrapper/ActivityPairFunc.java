/*
 * RxJava function bound to one Activity captured at creation; each call casts its argument to an
 * Activity and returns Banner.checkActivityPair applied to both.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class ActivityPairFunc implements Func1 {

    private final Activity activity;

    private ActivityPairFunc(Activity activity) {
        super();
        this.activity = activity;
    }

    public static Func1 create(Activity activity) {
        return new ActivityPairFunc(activity);
    }

    @Override
    public Object call(Object otherActivity) {
        return Banner.checkActivityPair(activity, (Activity) otherActivity);
    }
}
