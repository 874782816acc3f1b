/*
 * Holds one Activity fixed at creation; each call casts the incoming item to an Activity and
 * returns Banner.checkActivityPairOther for the pair, with the stored one first.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class ActivityPairOtherFunc implements Func1 {

    private final Activity activity;

    private ActivityPairOtherFunc(Activity activity) {
        super();
        this.activity = activity;
    }

    public static Func1 create(Activity activity) {
        return new ActivityPairOtherFunc(activity);
    }

    @Override
    public Object call(Object otherActivity) {
        return Banner.checkActivityPairOther(activity, (Activity) otherActivity);
    }
}
