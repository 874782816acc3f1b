package com.ad.wrapper;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * Keeps whether ads are on, and puts that state on the bus for each app_json.
 */
final class AdManager {

    private static final String TAG = "AdManager";
    private static boolean adEnabled = true;

    private AdManager() {
    }

    /**
     * app_json is answered on the publishing thread, so the ad state is on the bus before the
     * adapters, which get app_json on the main thread, react to it.
     */
    static void init() {
        Rx.subscribeOnComputation(Rx.APP_JSON)
                .subscribe(e -> Rx.publish(adEnabled ? Rx.AD_ENABLED : Rx.AD_DISABLED, TAG), e -> {
                    throw new OnErrorNotImplementedException(e);
                });

        Rx.subscribe(Rx.DISABLE_AD)
                .subscribe(e -> {
                    adEnabled = false;
                    Rx.publish(Rx.AD_DISABLED, TAG);
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });

        Rx.subscribe(Rx.ENABLE_AD)
                .subscribe(e -> {
                    adEnabled = true;
                    Rx.publish(Rx.AD_ENABLED, TAG);
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });
    }
}
