/*
 * Shared no-argument Action0 whose every call runs Banner.hideForExcludedClass; it holds no state,
 * so one instance serves all callers.
 */
package com.ad.wrapper;

import rx.functions.Action0;

final class FinishSetupAction implements Action0 {

    private static final FinishSetupAction instance = new FinishSetupAction();

    private FinishSetupAction() {
        super();
    }

    public static Action0 create() {
        return instance;
    }

    @Override
    public void call() {
        Banner.hideForExcludedClass();
    }
}
