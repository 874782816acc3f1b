/*
 * One shared, stateless Action1 that casts its argument to Activity for Banner.calcBannerType. A
 * non-Activity argument throws ClassCastException before the call.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Action1;

final class CalcBannerTypeAction implements Action1 {
    private static final CalcBannerTypeAction instance = new CalcBannerTypeAction();

    private CalcBannerTypeAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.calcBannerType((Activity) obj);
    }
}
