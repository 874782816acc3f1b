package com.ad.wrapper;

import android.view.View;

import rx.functions.Action1;

/**
 * Consumes a View; the same shared instance is returned on every request.
 */
final class Banner$$Lambda$6 implements Action1 {
    private static final Banner$$Lambda$6 instance = new Banner$$Lambda$6();

    private Banner$$Lambda$6() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$21((View) obj);
    }
}
