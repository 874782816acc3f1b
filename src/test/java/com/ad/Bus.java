/*
 * Makes the bus deterministic for Robolectric tests and records what it emits, with each event a
 * map whose "id" and "value" keys the lookups read. A test calls install in @Before, before
 * anything touches Wrapper. After that it calls idle to drain the main looper, or advance to move
 * both clocks, and then reads events through of and last.
 */
package com.ad;

import android.os.Looper;

import com.ad.wrapper.Wrapper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import rx.subscriptions.CompositeSubscription;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test time for the bus: computation and io work runs at once on the calling thread, delayed work
 * waits on a TestScheduler that advance() moves together with the main looper's clock. Records
 * every bus event.
 */
public final class Bus {

    /**
     * Shared by every test; only advance moves it, so delayed bus work never fires unless a test
     * calls advance.
     */
    public static final TestScheduler later = new TestScheduler();
    /**
     * A copy-on-write list lets of() iterate while an event is added without a
     * ConcurrentModificationException.
     */
    public static final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();

    private static final Scheduler now = new Scheduler() {
        @Override
        public Worker createWorker() {
            Worker at = Schedulers.immediate().createWorker();
            Worker delayed = later.createWorker();
            // Unsubscribing the returned worker cancels both inner workers, so actions still
            // waiting on later are dropped as well.
            CompositeSubscription both = new CompositeSubscription(at, delayed);
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    return at.schedule(action);
                }

                @Override
                public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
                    // Zero or negative delays run at once on the caller; a 500 ms delay waits
                    // until advance has moved later by at least 500 ms.
                    return delayTime <= 0 ? at.schedule(action) : delayed.schedule(action, delayTime, unit);
                }

                @Override
                public void unsubscribe() {
                    both.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return both.isUnsubscribed();
                }
            };
        }
    };

    private Bus() {
    }

    /**
     * Guards the global hooks and the events subscription, so a second install does not add a
     * second subscriber that would record each event twice.
     */
    private static boolean installed = false;

    /**
     * Before the first touch of Wrapper; once per test class, whose methods share the static state.
     */
    public static void install() {
        if (!installed) {
            installed = true;
            // Whatever default scheduler the hook receives, now is used in its place.
            RxJavaHooks.setOnComputationScheduler(s -> now);
            RxJavaHooks.setOnIOScheduler(s -> now);
            Wrapper.events.subscribe(events::add);
        }
        // Cleared on every call, so each test sees only the events it caused.
        events.clear();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void advance(long millis) {
        // Steps of 100 ms, idling the looper after each, so main-thread work posted by a delayed
        // action runs before the next step; advance(250) makes three steps, 300 ms in all, because
        // the loop rounds up to a whole step.
        for (long step = 0; step < millis; step += 100) {
            later.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Matching events in arrival order; an empty list when none match.
     */
    public static List<Map<String, Object>> of(String id) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> event : events) {
            if (id.equals(event.get("id"))) found.add(event);
        }
        return found;
    }

    public static Object last(String id) {
        List<Map<String, Object>> found = of(id);
        // Null both when no event matches and when the latest match carries a null value.
        return found.isEmpty() ? null : found.get(found.size() - 1).get("value");
    }
}
