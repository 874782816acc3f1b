/*
 * Rx callback that hands each Pair item to Banner.showPopup; every create call gets the same
 * stateless instance.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Action1;

final class ShowPopupAction implements Action1 {
    private static final ShowPopupAction instance = new ShowPopupAction();

    private ShowPopupAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.showPopup((Pair) obj);
    }
}
