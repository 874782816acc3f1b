package com.ad.wrapper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * What ActivityLifecycle calls for the activity a listener was added for. Each call does nothing
 * unless a subclass overrides it.
 */
public abstract class ActivityLifecycleListener {

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
