package com.ad.wrapper;

import org.json.JSONArray;

import rx.functions.Func1;

/**
 * Stateless JSONArray mapper; every create call returns this same shared instance.
 */
final class ConfigEntriesFunc implements Func1 {
    private static final ConfigEntriesFunc instance = new ConfigEntriesFunc();

    private ConfigEntriesFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.configEntries((JSONArray) obj);
    }
}
