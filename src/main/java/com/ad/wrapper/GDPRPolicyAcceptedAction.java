/*
 * Passes each policy_accepted type string to GDPR.onPolicyAccepted, which marks the base or
 * register policy accepted, or logs a warning for other types.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class GDPRPolicyAcceptedAction implements Action1 {

    private static final GDPRPolicyAcceptedAction instance = new GDPRPolicyAcceptedAction();

    private GDPRPolicyAcceptedAction() {
        super();
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object object) {
        GDPR.onPolicyAccepted((String) object);
    }
}
