/*
 * Ignores the event map and has GDPR publish show_register_policy_content_local; unlike the base
 * policy action, GDPR subscribes it without any custom-management filter.
 */
package com.ad.wrapper;

import java.util.Map;

import rx.functions.Action1;

final class GDPRShowRegisterPolicyAction implements Action1 {

    private static final GDPRShowRegisterPolicyAction instance = new GDPRShowRegisterPolicyAction();

    private GDPRShowRegisterPolicyAction() {
        super();
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object call) {
        GDPR.onShowRegisterPolicy((Map) call);
    }
}
