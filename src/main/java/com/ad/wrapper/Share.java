package com.ad.wrapper;

/**
 * Nothing in the code names a share event yet, so this part holds only its init, which Wrapper
 * calls with the others.
 */
final class Share {

    private Share() {
    }

    static void init() {
    }
}
