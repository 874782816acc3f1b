package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Action1;

/**
 * Consumes an Activity; a non-Activity argument fails the cast before the target runs.
 */
final class Banner$$Lambda$50 implements Action1 {
    private static final Banner$$Lambda$50 instance = new Banner$$Lambda$50();

    private Banner$$Lambda$50() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$66((Activity) obj);
    }
}
