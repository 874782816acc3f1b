/*
 * Raw Action1 that casts its value to Throwable and passes it to Banner.onBannerGetError; one
 * shared, stateless instance serves every create.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class BannerGetErrorAction implements Action1 {
    private static final BannerGetErrorAction instance = new BannerGetErrorAction();

    private BannerGetErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.onBannerGetError((Throwable) obj);
    }
}
