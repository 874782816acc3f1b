package com.ad.wrapper;

import rx.functions.Func1;

/**
 * Void has no instances, so only null gets past this cast.
 */
final class Banner$$Lambda$44 implements Func1 {
    private static final Banner$$Lambda$44 instance = new Banner$$Lambda$44();

    private Banner$$Lambda$44() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$60((Void) obj);
    }
}
