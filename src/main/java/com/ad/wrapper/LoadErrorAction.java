package com.ad.wrapper;

import rx.functions.Action1;

/**
 * Stateless Throwable consumer; every create call returns the same object.
 */
final class LoadErrorAction implements Action1 {
    private static final LoadErrorAction instance = new LoadErrorAction();

    private LoadErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.onLoadError((Throwable) obj);
    }
}
