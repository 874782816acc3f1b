/*
 * Action that discards its Boolean item and makes GDPR publish a policy_none event with the string
 * GDPR, once for each item it receives.
 */
package com.ad.wrapper;

import rx.functions.Action1;

final class GDPRPublishNoneAction implements Action1 {

    private static final GDPRPublishNoneAction instance = new GDPRPublishNoneAction();

    private GDPRPublishNoneAction() {
        super();
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object object) {
        GDPR.publishPolicyNone((Boolean) object);
    }
}
