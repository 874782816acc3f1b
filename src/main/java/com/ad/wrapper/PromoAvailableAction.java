/*
 * Raw Action1 calling Banner.markPromoAvailable; its value must be null, the only value a Void
 * cast accepts, or call throws.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class PromoAvailableAction implements Action1 {
    private static final PromoAvailableAction instance = new PromoAvailableAction();

    private PromoAvailableAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.markPromoAvailable((Void) obj);
    }
}
