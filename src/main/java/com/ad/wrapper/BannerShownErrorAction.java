/*
 * Raw Action1 that casts its value to Throwable and passes it to Banner.onBannerShownError;
 * stateless, so create always returns the same object.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class BannerShownErrorAction implements Action1 {
    private static final BannerShownErrorAction instance = new BannerShownErrorAction();

    private BannerShownErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.onBannerShownError((Throwable) obj);
    }
}
