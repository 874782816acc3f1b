package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Throwable consumer; one static instance, since no values are captured.
 */
final class Banner$$Lambda$82 implements Action1 {
    private static final Banner$$Lambda$82 instance = new Banner$$Lambda$82();

    private Banner$$Lambda$82() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$makeUp$105((Throwable) obj);
    }
}
