/*
 * Raw Func1 casting an Activity and returning Banner.pauseSignal of it; stateless, so every create
 * call yields this instance.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class PauseSignalFunc implements Func1 {
    private static final PauseSignalFunc instance = new PauseSignalFunc();

    private PauseSignalFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.pauseSignal((Activity) obj);
    }
}
