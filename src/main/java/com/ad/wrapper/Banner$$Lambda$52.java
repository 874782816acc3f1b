package com.ad.wrapper;

import android.app.Activity;
import android.content.Context;

import rx.functions.Action1;

final class Banner$$Lambda$52 implements Action1 {
    private static final Banner$$Lambda$52 instance = new Banner$$Lambda$52();

    private Banner$$Lambda$52() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        // Activity is a Context, so once the Activity cast succeeds, the widening to Context
        // always succeeds.
        Banner.calcBannerType((Context) ((Activity) obj));
    }
}
