/*
 * Ignores the event map and has GDPR publish show_policy_content_local; within GDPR it runs only
 * for events the custom-management filter lets through.
 */
package com.ad.wrapper;

import java.util.Map;

import rx.functions.Action1;

final class GDPRShowPolicyAction implements Action1 {

    private static final GDPRShowPolicyAction instance = new GDPRShowPolicyAction();

    private GDPRShowPolicyAction() {
        super();
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object call) {
        GDPR.onShowPolicy((Map) call);
    }
}
