/*
 * Callable capturing a text string at creation; each call hands it to Banner.parseProjectJson, and
 * any exception thrown there propagates to the caller.
 */
package com.ad.wrapper;

import java.util.concurrent.Callable;

final class DefaultCrossPositionCallable implements Callable {

    private final String text;

    private DefaultCrossPositionCallable(String text) {
        super();
        this.text = text;
    }

    public static Callable create(String text) {
        return new DefaultCrossPositionCallable(text);
    }

    @Override
    public Object call() throws Exception {
        return Banner.parseProjectJson(text);
    }
}
