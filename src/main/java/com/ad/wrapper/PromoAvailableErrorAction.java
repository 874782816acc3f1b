/*
 * Raw Action1 casting its value to Throwable for Banner.onPromoAvailableError; it holds no state,
 * so create returns one shared instance.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class PromoAvailableErrorAction implements Action1 {
    private static final PromoAvailableErrorAction instance = new PromoAvailableErrorAction();

    private PromoAvailableErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.onPromoAvailableError((Throwable) obj);
    }
}
