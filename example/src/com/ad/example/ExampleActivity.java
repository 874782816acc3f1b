/*
 * Starts the ad library from onCreate with the JSON settings that keys() returns. It then forwards
 * activity results and configuration changes to ActivityLifecycle, which passes them to the
 * listeners added for this activity.
 */
package com.ad.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ad.hardpromo.HardPromo;
import com.ad.vungle.VungleAdapter;
import com.ad.wrapper.ActivityLifecycle;
import com.ad.wrapper.Wrapper;

/**
 * The example app's activity: it starts the library in onCreate and forwards the two calls that
 * Android makes only on the activity itself.
 */
public class ExampleActivity extends Activity {

    /**
     * One JSON object built by string concatenation, so each fragment's quotes and commas must
     * stay balanced.
     */
    static final String KEYS = "{"
            + "\"project_type\": \"android\","
            + "\"gdpr_support\": \"default\","
            + "\"cost\": [\"free\"],"
            + "\"crosspromo_parameters\": {\"standard\": true, \"interstitial\": true, \"video\": true, \"rewarded\": true},"
            + "\"versions\": {\"wrapper\": \"1.0\", \"vungle\": \"6.2\"},"
            + "\"ad_nets\": {\"interstitial\": [\"vungle\"], \"rewarded_video\": [\"vungle\"], \"native\": [\"vungle\"]},"
            + "\"VungleApplicationID\": \"example-app\","
            + "\"VungleInterstitialPlacementID\": \"EXAMPLE_INTERSTITIAL\","
            + "\"VungleRewardedPlacementID\": \"EXAMPLE_REWARDED\","
            + "\"VungleFlexViewPlacementID\": \"EXAMPLE_FLEX\","
            + "\"build_tech_version\": 1"
            + "}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Wrapper.create(this, keys(), VungleAdapter.class, HardPromo.class);
    }

    /**
     * A subclass can override this to start the library with other settings.
     */
    protected String keys() {
        return KEYS;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityLifecycle loops over a copy of the listener list, so a listener may add
        // listeners during the call. An activity with no entry gets nothing.
        ActivityLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityLifecycle.onConfigurationChanged(this, newConfig);
    }
}
