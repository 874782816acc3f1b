package com.ad.wrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.ssd.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorNotImplementedException;

/**
 * Links Android's activity lifecycle to the bus: every activity's create, start, resume, pause,
 * stop and destroy are published with the Activity as value, and the listeners added for an
 * activity get its calls.
 */
public final class ActivityLifecycle {

    private static final String TAG = "ActivityLifecycle";

    /**
     * Listeners by activity. An activity is here from its create until its destroy.
     */
    private static final Map<Activity, List<ActivityLifecycleListener>> listeners = new HashMap<>();
    private static boolean registered = false;

    private ActivityLifecycle() {
    }

    /**
     * Wrapper.create runs inside the activity's onCreate, so the first listener of an activity that
     * the callbacks have not seen created publishes its activity_on_create on the main thread,
     * after onCreate and after the subscriptions the adapters made while being created.
     */
    public static void addActivityLifecycleListener(Activity activity, ActivityLifecycleListener listener) {
        if (!registered) {
            registered = true;
            activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
        }
        List<ActivityLifecycleListener> activityListeners = listeners.get(activity);
        if (activityListeners == null) {
            activityListeners = new ArrayList<>();
            listeners.put(activity, activityListeners);
            Rx.publishMainThread(Rx.ACTIVITY_ON_CREATE, TAG, activity);
        }
        if (activityListeners.isEmpty()) {
            Observable.just(activityListeners)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        for (ActivityLifecycleListener each : new ArrayList<>(l)) {
                            each.onCreate(null);
                        }
                    }, e -> {
                        throw new OnErrorNotImplementedException(e);
                    });
            activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    Rx.publish(Rx.ACTIVITY_ON_ATTACHED_TO_WINDOW, TAG, activity);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        activityListeners.add(listener);
        Logger.d(TAG, "Listener added for " + activity.getClass().getName());
    }

    /**
     * Android delivers a result only to the activity itself, which forwards it here.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityLifecycleListener listener : listenersOf(activity)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Android delivers a configuration change only to the activity itself, which forwards it here.
     */
    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        for (ActivityLifecycleListener listener : listenersOf(activity)) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    private static List<ActivityLifecycleListener> listenersOf(Activity activity) {
        List<ActivityLifecycleListener> activityListeners = listeners.get(activity);
        return activityListeners == null ? new ArrayList<>() : new ArrayList<>(activityListeners);
    }

    private static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            listeners.put(activity, new ArrayList<>());
            Rx.publish(Rx.ACTIVITY_ON_CREATE, TAG, activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Rx.publish(Rx.ACTIVITY_ON_START, TAG, activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Rx.publish(Rx.ACTIVITY_ON_RESUME, TAG, activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Rx.publish(Rx.ACTIVITY_ON_PAUSE, TAG, activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Rx.publish(Rx.ACTIVITY_ON_STOP, TAG, activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            listeners.remove(activity);
            Rx.publish(Rx.ACTIVITY_ON_DESTROY, TAG, activity);
        }
    };
}
