/*
 * Raw Func1 passing its value uncast to Banner.isPopupShowing and returning the result; create
 * returns one shared instance.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class PopupShowingFunc implements Func1 {
    private static final PopupShowingFunc instance = new PopupShowingFunc();

    private PopupShowingFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.isPopupShowing(obj);
    }
}
