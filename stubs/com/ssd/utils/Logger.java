package com.ssd.utils;

import android.util.Log;

/**
 * Replacement for the maker's logging utility: writes through android.util.Log, dropping lines
 * below the level given to setLogLevel (Log.ASSERT + 1 silences it).
 */
public final class Logger {

    private static int logLevel = Log.VERBOSE;

    private Logger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        if (level >= logLevel) {
            Log.println(level, tag, msg);
        }
    }
}
