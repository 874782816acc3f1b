package com.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ad.hardpromo.HardPromo;
import com.ad.vungle.VungleAdapter;
import com.ad.wrapper.ActivityLifecycle;
import com.ad.wrapper.Wrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An app's activity as the README shows it: Wrapper.create in onCreate with the keys JSON of the
 * intent extra "keys", and the two forwarded lifecycle calls.
 */
public class HostActivity extends Activity {

    /**
     * An app's keys JSON with every part on.
     */
    public static final String KEYS = "{\"project_type\": \"android\", \"gdpr_support\": \"custom\", \"cost\": [\"free\"],"
            + " \"crosspromo_parameters\": {\"standard\": true, \"interstitial\": true, \"video\": true, \"rewarded\": true},"
            + " \"versions\": {\"wrapper\": \"1.0\"},"
            + " \"ad_nets\": {\"interstitial\": [\"vungle\"], \"rewarded_video\": [\"vungle\"], \"native\": [\"vungle\"]},"
            + " \"VungleApplicationID\": \"app\", \"VungleInterstitialPlacementID\": \"INT\","
            + " \"VungleRewardedPlacementID\": \"REW\", \"VungleFlexViewPlacementID\": \"FLEX\", \"build_tech_version\": 3}";

    /**
     * Creates, starts and resumes the activity with these keys, then runs the main looper.
     */
    public static <T extends Activity> ActivityController<T> launch(Class<T> activityClass, String keys) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass).putExtra("keys", keys);
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        Bus.idle();
        return controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Wrapper.create(this, getIntent().getStringExtra("keys"), VungleAdapter.class, HardPromo.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityLifecycle.onConfigurationChanged(this, newConfig);
    }

    /**
     * Named in the tests' ad_sdk_config.txt included_classes, with a banner position.
     */
    public static class Placed extends HostActivity {
    }

    /**
     * Named in the tests' ad_sdk_config.txt excluded_classes.
     */
    public static class Excluded extends HostActivity {
    }

    /**
     * A second screen of the app, which does not call Wrapper.create.
     */
    public static class Plain extends Activity {
    }
}
