/*
 * Rx mapping step that feeds an Activity to Banner.resumeAfterPause and emits its result; it holds
 * no state, so one instance is shared.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Func1;

final class ResumeAfterPauseFunc implements Func1 {
    private static final ResumeAfterPauseFunc instance = new ResumeAfterPauseFunc();

    private ResumeAfterPauseFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.resumeAfterPause((Activity) obj);
    }
}
