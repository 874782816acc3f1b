/*
 * Raw Action1 passing its value uncast to Banner.dismissPopup, so a value of any type reaches it;
 * create returns one shared instance.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class DismissPopupAction implements Action1 {
    private static final DismissPopupAction instance = new DismissPopupAction();

    private DismissPopupAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.dismissPopup(obj);
    }
}
