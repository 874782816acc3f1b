package com.vungle.warren;

/**
 * Stand-in for the Vungle ad SDK (not rebuilt): play options, none of which it reads.
 */
public class AdConfig {
}
