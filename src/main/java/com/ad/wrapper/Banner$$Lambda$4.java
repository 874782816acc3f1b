package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Void has no instances, so only null passes the cast below.
 */
final class Banner$$Lambda$4 implements Action1 {
    private static final Banner$$Lambda$4 instance = new Banner$$Lambda$4();

    private Banner$$Lambda$4() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$19((Void) obj);
    }
}
