package com.ssd.utils;

/**
 * Replacement for the maker's string utility.
 */
public final class Strings {

    private Strings() {
    }

    public static boolean isStringEmptyOrNull(String string) {
        return string == null || string.isEmpty();
    }
}
