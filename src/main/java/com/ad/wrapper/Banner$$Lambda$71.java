package com.ad.wrapper;

import rx.functions.Action1;

final class Banner$$Lambda$71 implements Action1 {
    private static final Banner$$Lambda$71 instance = new Banner$$Lambda$71();

    private Banner$$Lambda$71() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        // Forwards the argument uncast, so any type, including null, reaches the target.
        Banner._lambda$init$92(obj);
    }
}
