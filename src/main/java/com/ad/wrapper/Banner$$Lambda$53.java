package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Action1;

/**
 * Passes the Activity on; a mismatched argument throws before the target runs.
 */
final class Banner$$Lambda$53 implements Action1 {
    private static final Banner$$Lambda$53 instance = new Banner$$Lambda$53();

    private Banner$$Lambda$53() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$68((Activity) obj);
    }
}
