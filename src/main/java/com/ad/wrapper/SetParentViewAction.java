/*
 * Rx callback that passes each Map item, with its key and value types unchecked, to
 * Banner.onSetParentView.
 */
package com.ad.wrapper;

import java.util.Map;

import rx.functions.Action1;

final class SetParentViewAction implements Action1 {
    private static final SetParentViewAction instance = new SetParentViewAction();

    private SetParentViewAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.onSetParentView((Map) obj);
    }
}
