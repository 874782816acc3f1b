/*
 * Rx callback that calls Banner.removeBanner for each item.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class RemoveBannerAction implements Action1 {
    private static final RemoveBannerAction instance = new RemoveBannerAction();

    private RemoveBannerAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        // Only null can be cast to Void; any other item throws ClassCastException.
        Banner.removeBanner((Void) obj);
    }
}
