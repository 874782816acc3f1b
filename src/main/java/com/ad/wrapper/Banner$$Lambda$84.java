package com.ad.wrapper;

import android.app.Activity;

import java.util.concurrent.Callable;

final class Banner$$Lambda$84 implements Callable {
    /**
     * Captured Activity; the target runs only when call() is invoked, not at construction.
     */
    private final Activity arg$1;

    private Banner$$Lambda$84(Activity activity) {
        this.arg$1 = activity;
    }

    public static Callable lambdaFactory$(Activity activity) {
        return new Banner$$Lambda$84(activity);
    }

    public Object call() throws Exception {
        return Banner._lambda$getDefaultCrossPositionFromAmProject$107(this.arg$1);
    }
}
