/*
 * Adapts Banner.isActivityEntry to a raw RxJava Func1 bound to one activity, casting each value to
 * JSONObject; create makes a new instance per call.
 */
package com.ad.wrapper;

import android.app.Activity;

import org.json.JSONObject;

import rx.functions.Func1;

final class ActivityEntryFunc implements Func1 {
    private final Activity activity;

    private ActivityEntryFunc(Activity activity) {
        this.activity = activity;
    }

    public static Func1 create(Activity activity) {
        return new ActivityEntryFunc(activity);
    }

    public Object call(Object obj) {
        return Banner.isActivityEntry(this.activity, (JSONObject) obj);
    }
}
