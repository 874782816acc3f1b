package com.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ad.hardpromo.HardPromo;
import com.ad.vungle.VungleAdapter;
import com.ad.wrapper.ActivityLifecycle;
import com.ad.wrapper.Wrapper;

/**
 * An app's activity as the README shows it: Wrapper.create in onCreate with the keys JSON of the
 * intent extra "keys", and the two forwarded lifecycle calls.
 */
public class HostActivity extends Activity {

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
