/*
 * Holds the integer constant that identifies the single raw resource for Android resource lookups.
 */
package com.quanotor.partner.zg;

public final class R$raw {
    public static final int audio_end_tip=0x7f0e0000;
}
