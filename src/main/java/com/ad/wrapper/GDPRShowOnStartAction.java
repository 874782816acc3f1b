/*
 * Copies the show_on_start flag of each JSONObject event into GDPR's showOnStart subject via
 * setShowOnStart; a missing or non-boolean flag is stored as false.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Action1;

final class GDPRShowOnStartAction implements Action1 {

    private static final GDPRShowOnStartAction instance = new GDPRShowOnStartAction();

    private GDPRShowOnStartAction() {
        super();
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object call) {
        GDPR.setShowOnStart((JSONObject) call);
    }
}
