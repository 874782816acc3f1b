package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

/**
 * Maps an Activity through the target; non-Activity input throws before the call.
 */
final class Banner$$Lambda$67 implements Func1 {
    private static final Banner$$Lambda$67 instance = new Banner$$Lambda$67();

    private Banner$$Lambda$67() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner._lambda$init$88((Activity) obj);
    }
}
