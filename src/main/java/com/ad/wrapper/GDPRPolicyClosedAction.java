/*
 * Action for map-typed events that ignores the map's contents and sets GDPR's policyClosedStatus
 * to true through onPolicyClosed; one shared instance serves every subscription.
 */
package com.ad.wrapper;

import java.util.Map;

import rx.functions.Action1;

final class GDPRPolicyClosedAction implements Action1 {

    private static final GDPRPolicyClosedAction instance = new GDPRPolicyClosedAction();

    private GDPRPolicyClosedAction() {
        super();
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object call) {
        GDPR.onPolicyClosed((Map) call);
    }
}
