/*
 * Tracks GDPR consent state in static BehaviorSubjects fed by named events from the Rx bus, and
 * answers synchronous queries about that state. The static initializer wires each event to a small
 * adapter class that calls back into a static method here. Those subscriptions exist as soon as
 * the class loads, and calling the empty init() just forces that loading. Every subject starts
 * with a default value, so getValue() returns that default until the matching event arrives.
 */
package com.ad.wrapper;

import com.ssd.utils.Logger;

import java.util.Map;

import org.json.JSONObject;

import rx.exceptions.OnErrorNotImplementedException;
import rx.subjects.BehaviorSubject;

public class GDPR {
    final static String TAG = "GDPR";
    static BehaviorSubject<Boolean> policyReady = BehaviorSubject.create(false);
    static BehaviorSubject<Boolean> basePolicyAcceptStatus = BehaviorSubject.<Boolean>create(false);
    static BehaviorSubject<Boolean> registerPolicyAcceptStatus = BehaviorSubject.<Boolean>create(false);
    /**
     * Starts true, meaning closed; policy_shown sets it to false and policy_closed sets it back to
     * true.
     */
    static BehaviorSubject<Boolean> policyClosedStatus = BehaviorSubject.create(true);
    static BehaviorSubject<Boolean> isCustomManage = BehaviorSubject.<Boolean>create(false);
    static BehaviorSubject<Boolean> showOnStart = BehaviorSubject.<Boolean>create(false);

    static {
        // Only the first app_json event counts: its gdpr_support string becomes true only when it
        // equals "custom". An error in this chain is rethrown through throwError.
        Rx.subscribe("app_json", JSONObject.class)
                .take(1)
                .map(GDPRSupportFunc.create())
                .map(GDPRIsCustomFunc.create())
                .subscribe(GDPRCustomManageAction.create(), GDPRErrorAction.create());


        // The doOnNext step records show_on_start before policyReady turns true, so readers that
        // see policyReady already get this event's flag.
        Rx.subscribe("policy_ready", JSONObject.class).doOnNext(GDPRShowOnStartAction.create())
                .subscribe(GDPRPolicyReadyAction.create());

        Rx.subscribe("policy_accepted", String.class).subscribe(GDPRPolicyAcceptedAction.create());

        // The policy content is only shown from here when the app manages it itself
        Rx.subscribe("show_policy_content")
                .filter(GDPRCustomManageFunc.create())
                .subscribe(GDPRShowPolicyAction.create());

        Rx.subscribe("show_register_policy_content")
                .subscribe(GDPRShowRegisterPolicyAction.create());

        Rx.subscribe("policy_closed").subscribe(GDPRPolicyClosedAction.create());

        Rx.subscribe("policy_shown").subscribe(GDPRPolicyShownAction.create());

        // Later changes of show_on_start to false announce that no policy is shown
        showOnStart
                .skip(1)
                .filter(GDPRNegateFunc.create())
                .subscribe(GDPRPublishNoneAction.create());
    }

    static void init() {
    }


    static String gdprSupportOf(JSONObject appJson) {
        return appJson.optString("gdpr_support");
    }


    static Boolean isCustomGdprSupport(String gdprSupport) {
        return gdprSupport.equals("custom");
    }

    static void setCustomManage(Boolean isCustom) {
        isCustomManage.onNext(isCustom);
    }

    /**
     * Wrapping and throwing makes a failure in the app_json chain surface as an unhandled RxJava
     * error.
     */
    static void throwError(Throwable error) {
        throw new OnErrorNotImplementedException(error);
    }

    /**
     * A missing or non-boolean show_on_start is read as false.
     */
    static void setShowOnStart(JSONObject event) {
        showOnStart.onNext(event.optBoolean("show_on_start"));
    }

    static void setPolicyReady(JSONObject x) {
        policyReady.onNext(true);
    }

    static void onPolicyAccepted(String type) {
        setPolicyStatus(type);
    }

    /**
     * The map argument is ignored, so the filter passes events only while isCustomManage holds
     * true.
     */
    static Boolean isCustomManageValue(Map a) {
        return isCustomManage.getValue();
    }

    static void onShowPolicy(Map x) {
        showPolicy();
    }

    static void onShowRegisterPolicy(Map x) {
        showRegisterPolicy();
    }

    static void onPolicyClosed(Map a) {
        policyClosedStatus.onNext(true);
    }

    static void onPolicyShown(Map a) {
        policyClosedStatus.onNext(false);
    }

    static Boolean negate(Boolean start) {
        return !start;
    }

    static void publishPolicyNone(Boolean x) {
        Rx.publish("policy_none", "GDPR");
    }

    /**
     * Only "base" and "register" change state; any other string logs a warning, and a null type
     * throws from the switch.
     */
    private static void setPolicyStatus(String type) {
        switch (type) {
            case "base":
                basePolicyAcceptStatus.onNext(true);
                break;

            case "register":
                registerPolicyAcceptStatus.onNext(true);
                break;

            default:
                String format = "Type policy '%s' not found";
                Logger.w(TAG, String.format(format, type));
        }
    }

    static void showPolicy() {
        Rx.publish("show_policy_content_local", TAG);
    }

    static void showRegisterPolicy() {
        Rx.publish("show_register_policy_content_local", TAG);
    }

    static boolean isClose() {
        return policyClosedStatus.getValue();
    }

    /**
     * True only when the base policy is unaccepted, policy_ready has arrived, management is not
     * custom and show_on_start is set; before any policy_ready event it is false.
     */
    static Boolean isNeedBasePolicyShow() {
        return (!isAcceptBasePolicy()
                && availableBasePolicy()
                && !isCustomManage.getValue()
                && showOnStart.getValue());
    }

    private static boolean availableBasePolicy() {
        return policyReady.getValue();
    }

    private static boolean isAcceptBasePolicy() {
        return basePolicyAcceptStatus.getValue();
    }

}
