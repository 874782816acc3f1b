package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Action1;

/**
 * Raw Pair consumer; only the Pair type itself is checked, not its contents.
 */
final class Banner$$Lambda$81 implements Action1 {
    private static final Banner$$Lambda$81 instance = new Banner$$Lambda$81();

    private Banner$$Lambda$81() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Banner._lambda$makeUp$104((Pair) obj);
    }
}
