package com.ad.wrapper.analytic;

import android.app.Activity;

import com.ad.wrapper.Rx;

import org.json.JSONException;
import org.json.JSONObject;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * Counts the app's sessions from the lifecycle on the bus. A session starts when an activity
 * starts while none is started, so moving between activities stays one session.
 */
final class SessionManager {

    private static int startedActivities = 0;
    private static int sessionCount = 0;
    private static long sessionStart = 0;

    private SessionManager() {
    }

    static void init() {
        Rx.subscribeOnComputation(Rx.ACTIVITY_ON_START, Activity.class)
                .subscribe(a -> {
                    if (startedActivities++ == 0) {
                        sessionCount++;
                        sessionStart = System.currentTimeMillis();
                    }
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });

        Rx.subscribeOnComputation(Rx.ACTIVITY_ON_STOP, Activity.class)
                .subscribe(a -> startedActivities--, e -> {
                    throw new OnErrorNotImplementedException(e);
                });
    }

    /**
     * session_count, and session_start in ms of the current session's start.
     */
    static JSONObject getSessionsJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("session_count", sessionCount);
            json.put("session_start", sessionStart);
        } catch (JSONException e) {
            throw new OnErrorNotImplementedException(e);
        }
        return json;
    }
}
