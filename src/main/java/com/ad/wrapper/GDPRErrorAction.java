/*
 * Error callback that casts the received object to Throwable and hands it to GDPR.throwError,
 * which rethrows it wrapped in OnErrorNotImplementedException.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class GDPRErrorAction implements Action1 {

    private static final GDPRErrorAction instance = new GDPRErrorAction();

    private GDPRErrorAction() {
        super();
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object object) {
        GDPR.throwError((Throwable) object);
    }
}
