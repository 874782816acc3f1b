/*
 * Raw Action1 that casts each value to View and hands it to Banner.onBannerGet; create returns one
 * shared instance.
 */
package com.ad.wrapper;

import android.view.View;

import rx.functions.Action1;

final class BannerGetAction implements Action1 {
    private static final BannerGetAction instance = new BannerGetAction();

    private BannerGetAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.onBannerGet((View) obj);
    }
}
