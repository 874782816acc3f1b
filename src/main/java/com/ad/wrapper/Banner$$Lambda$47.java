package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Throwable consumer sharing one instance; wrong argument types throw ClassCastException.
 */
final class Banner$$Lambda$47 implements Action1 {
    private static final Banner$$Lambda$47 instance = new Banner$$Lambda$47();

    private Banner$$Lambda$47() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$init$63((Throwable) obj);
    }
}
