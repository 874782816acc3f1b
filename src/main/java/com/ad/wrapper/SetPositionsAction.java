/*
 * Rx callback that hands each Pair item to Banner.setPositions; create always returns the one
 * instance built at class load.
 */
package com.ad.wrapper;

import android.util.Pair;

import rx.functions.Action1;

final class SetPositionsAction implements Action1 {
    private static final SetPositionsAction instance = new SetPositionsAction();

    private SetPositionsAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object obj) {
        Banner.setPositions((Pair) obj);
    }
}
