/*
 * Checks the bus wrapper Rx under the Bus test double. It covers how publish turns arguments into
 * event maps and how typed, void and sender streams deliver on the main looper. It also covers how
 * lifecycle subscriptions filter by activity, and how a main-thread publish is ordered against a
 * plain one.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ad.Bus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RxTest {

    @Before
    public void setUp() {
        Bus.install();
    }

    @Test
    public void eventMapsHoldIdSenderPairsAndTrailingValue() {
        // Arguments after the sender are read as key-value pairs, with an odd trailing value
        // stored under value, so e1 gets keys id, sender, a and value in that order.
        Rx.publish("e1", "S", "a", 1, "b");
        Rx.publish("e2", "S");
        // Pairs named value and id overwrite the defaults, so this event is recorded under id
        // other with value 1, and no e3 event exists.
        Rx.publish("e3", "S", "value", 1, "id", "other");

        Map<String, Object> e1 = Bus.of("e1").get(0);
        assertEquals(Arrays.asList("id", "sender", "a", "value"), new ArrayList<>(e1.keySet()));
        assertEquals(Arrays.asList("e1", "S", 1, "b"), new ArrayList<>(e1.values()));
        assertEquals(2, Bus.of("e2").get(0).size());
        assertEquals(1, Bus.of("other").get(0).get("value"));
        assertTrue(Bus.of("e3").isEmpty());
    }

    @Test
    public void typedStreamsArriveOnTheMainLooperAndEndOnAWrongClass() {
        List<Integer> typed = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        List<Void> signals = new ArrayList<>();
        List<String> senders = new ArrayList<>();
        Rx.subscribe("typed", Integer.class).subscribe(typed::add, errors::add);
        Rx.subscribeVoid("typed").subscribe(signals::add);
        Rx.subscribePublisher("typed").subscribe(senders::add);

        // Delivery waits for the main looper: nothing arrives until Bus.idle runs.
        Rx.publish("typed", "S1", 5);
        assertTrue(typed.isEmpty());
        Bus.idle();
        assertEquals(Arrays.asList(5), typed);

        // A String on the Integer stream ends it with a ClassCastException, so the later 6 is
        // never delivered, while the void and sender streams still see all three events.
        Rx.publish("typed", "S2", "five");
        Rx.publish("typed", "S3", 6);
        Bus.idle();
        assertEquals(Arrays.asList(5), typed);
        assertTrue(errors.get(0) instanceof ClassCastException);
        assertEquals(Arrays.asList(null, null, null), signals);
        assertEquals(Arrays.asList("S1", "S2", "S3"), senders);
    }

    @Test
    public void lifecycleSubscriptionKeepsOnlyThatActivity() {
        Activity mine = Robolectric.buildActivity(Activity.class).get();
        Activity other = Robolectric.buildActivity(Activity.class).get();
        List<Activity> any = new ArrayList<>();
        List<Activity> only = new ArrayList<>();
        Rx.subscribeToLifecycle(Rx.ACTIVITY_ON_PAUSE).subscribe(any::add);
        // The activity-bound subscription keeps only events whose value is mine.
        Rx.subscribeToLifecycle(mine, Rx.ACTIVITY_ON_PAUSE).subscribe(only::add);

        Rx.publish(Rx.ACTIVITY_ON_PAUSE, "S", other);
        Rx.publish(Rx.ACTIVITY_ON_PAUSE, "S", mine);
        Bus.idle();

        assertEquals(Arrays.asList(other, mine), any);
        assertEquals(Arrays.asList(mine), only);
    }

    @Test
    public void publishMainThreadArrivesAfterALaterPlainPublish() {
        List<Object> got = new ArrayList<>();
        Rx.subscribeOnComputation("order", String.class).subscribe(got::add);

        // The computation subscriber gets the plain publish at once, before the earlier
        // main-thread publish is drained.
        Rx.publishMainThread("order", "S", "posted");
        Rx.publish("order", "S", "plain");
        assertEquals(Arrays.asList("plain"), got);
        Bus.idle();
        assertEquals(Arrays.asList("plain", "posted"), got);
    }
}
