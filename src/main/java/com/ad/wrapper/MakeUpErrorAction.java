/*
 * Raw Action1 casting its value to Throwable and passing it to Banner.onMakeUpError; create hands
 * out one shared instance.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class MakeUpErrorAction implements Action1 {
    private static final MakeUpErrorAction instance = new MakeUpErrorAction();

    private MakeUpErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.onMakeUpError((Throwable) obj);
    }
}
