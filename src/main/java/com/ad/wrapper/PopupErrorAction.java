/*
 * Raw Action1 casting its value to Throwable and handing it to Banner.onPopupError; one stateless
 * instance serves all callers.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class PopupErrorAction implements Action1 {
    private static final PopupErrorAction instance = new PopupErrorAction();

    private PopupErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.onPopupError((Throwable) obj);
    }
}
