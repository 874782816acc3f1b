/*
 * Callable bound to one activity at create, returning Banner.readAmProject for it; create makes a
 * new instance each time, and any exception from that call propagates to the caller.
 */
package com.ad.wrapper;

import android.app.Activity;

import java.util.concurrent.Callable;

final class ReadAmProjectCallable implements Callable {
    private final Activity activity;

    private ReadAmProjectCallable(Activity activity) {
        this.activity = activity;
    }

    public static Callable create(Activity activity) {
        return new ReadAmProjectCallable(activity);
    }

    public Object call() throws Exception {
        return Banner.readAmProject(this.activity);
    }
}
