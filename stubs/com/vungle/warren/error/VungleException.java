package com.vungle.warren.error;

/**
 * Stand-in for the Vungle ad SDK (not rebuilt): the error it reports.
 */
public class VungleException extends Exception {

    public VungleException(String message) {
        super(message);
    }
}
