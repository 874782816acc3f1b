package com.ssd.events;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.subjects.SerializedSubject;

/**
 * Replacement for the maker's event library. It keeps the bus it is given; the in-app store is
 * not rebuilt: showInnerInApp only asks the host, with show_inner_inapp on that bus, to open its
 * own store, and buys nothing.
 */
public final class Event {

    public static final String SHOW_INNER_INAPP = "show_inner_inapp";

    private static SerializedSubject<Map<String, Object>, Map<String, Object>> events;

    private Event() {
    }

    public static void init(SerializedSubject<Map<String, Object>, Map<String, Object>> bus) {
        events = bus;
    }

    public static void showInnerInApp() {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", SHOW_INNER_INAPP);
        event.put("sender", "Event");
        events.onNext(event);
    }
}
