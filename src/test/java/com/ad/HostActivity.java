package com.ad;

import android.app.Activity;
import android.content.Intent;

import com.ad.example.ExampleActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The example app's activity, with the keys JSON of the intent extra "keys".
 */
public class HostActivity extends ExampleActivity {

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
    protected String keys() {
        return getIntent().getStringExtra("keys");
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
