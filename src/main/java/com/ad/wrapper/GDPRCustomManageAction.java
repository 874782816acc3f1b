/*
 * Stateless shared Action1 that casts each item to Boolean and pushes it into GDPR's
 * isCustomManage subject through GDPR.setCustomManage.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class GDPRCustomManageAction implements Action1 {

    private static final GDPRCustomManageAction instance = new GDPRCustomManageAction();

    private GDPRCustomManageAction() {
        super();
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object t) {
        GDPR.setCustomManage((Boolean) t);
    }
}
