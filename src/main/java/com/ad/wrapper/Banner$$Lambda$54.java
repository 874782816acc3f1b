package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Void has no instances, so only a null argument gets through.
 */
final class Banner$$Lambda$54 implements Action1 {
    private static final Banner$$Lambda$54 instance = new Banner$$Lambda$54();

    private Banner$$Lambda$54() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$69((Void) obj);
    }
}
