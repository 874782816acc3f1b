package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Shared singleton: it has no fields, so reuse across subscriptions carries no state.
 */
final class Banner$$Lambda$46 implements Action1 {
    private static final Banner$$Lambda$46 instance = new Banner$$Lambda$46();

    private Banner$$Lambda$46() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$62((Long) obj);
    }
}
