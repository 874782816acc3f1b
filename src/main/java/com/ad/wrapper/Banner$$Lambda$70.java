package com.ad.wrapper;

import rx.functions.Func1;

final class Banner$$Lambda$70 implements Func1 {
    private static final Banner$$Lambda$70 instance = new Banner$$Lambda$70();

    private Banner$$Lambda$70() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        // There is no cast here: the argument is passed on exactly as received.
        return Banner._lambda$init$91(obj);
    }
}
