/*
 * Raw Action1 casting each value to Activity for Banner.enableOnCreate; a null value passes the
 * cast and reaches Banner as null.
 */
package com.ad.wrapper;

import android.app.Activity;

import rx.functions.Action1;

final class EnableOnCreateAction implements Action1 {
    private static final EnableOnCreateAction instance = new EnableOnCreateAction();

    private EnableOnCreateAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.enableOnCreate((Activity) obj);
    }
}
