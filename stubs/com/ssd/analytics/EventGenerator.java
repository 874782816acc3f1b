package com.ssd.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Replacement for the maker's analytics library: keeps the listeners, and lets the host fire one
 * event on all of them, e.g. generate(l -> l.onGenerateAppInstallEvent()).
 */
public final class EventGenerator {

    private static final List<EventsListener> listeners = new CopyOnWriteArrayList<>();

    private EventGenerator() {
    }

    public static void addAnalyticsListener(EventsListener listener) {
        listeners.add(listener);
    }

    public static void generate(Consumer<EventsListener> event) {
        for (EventsListener listener : listeners) {
            event.accept(listener);
        }
    }
}
