package com.ad.example;

import com.ad.AssetsRunner;
import com.ad.Bus;
import com.ad.wrapper.Rx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example app under Robolectric, on the resource package with example/assets, and runs
 * it for a few seconds of looper time. Wrapper.create's debug log prints every bus event.
 */
@RunWith(AssetsRunner.class)
@AssetsRunner.Assets("example")
public class ExampleRun {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Bus.install();
        Robolectric.buildActivity(ExampleActivity.class).setup();
        Bus.advance(2000);
        Rx.publish(Rx.LOAD_INTERSTITIAL_NETWORK, "Example");
        Rx.publish(Rx.SHOW_INTERSTITIAL_NETWORK, "Example");
        Bus.advance(6000);
    }
}
