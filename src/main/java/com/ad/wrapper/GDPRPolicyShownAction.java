/*
 * Ignores the event map and sets GDPR's policyClosedStatus to false through onPolicyShown, so
 * GDPR.isClose then returns false until a close event arrives.
 */
package com.ad.wrapper;

import java.util.Map;

import rx.functions.Action1;

final class GDPRPolicyShownAction implements Action1 {

    private static final GDPRPolicyShownAction instance = new GDPRPolicyShownAction();

    private GDPRPolicyShownAction() {
        super();
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object call) {
        GDPR.onPolicyShown((Map) call);
    }
}
