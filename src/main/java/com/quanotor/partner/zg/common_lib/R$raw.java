/*
 * Gives the single raw resource listed here a fixed int identifier that callers read as a
 * compile-time constant.
 */
package com.quanotor.partner.zg.common_lib;

/**
 * The class is final and has a private constructor, so it serves only as a namespace for this
 * value.
 */
public final class R$raw {
    public static final int audio_end_tip = 2131623936;

    private R$raw() {
    }
}
