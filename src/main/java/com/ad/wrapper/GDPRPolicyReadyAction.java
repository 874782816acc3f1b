/*
 * Marks the policy as ready in GDPR whenever it is called; the JSONObject argument is cast, but
 * setPolicyReady does not read its contents.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Action1;

final class GDPRPolicyReadyAction implements Action1 {

    private static final GDPRPolicyReadyAction instance = new GDPRPolicyReadyAction();

    private GDPRPolicyReadyAction() {
        super();
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object object) {
        GDPR.setPolicyReady((JSONObject) object);
    }
}
