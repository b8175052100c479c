/*
 * Holds integer identifiers for mipmap image resources, whose values rise by one in declaration
 * order.
 */
package com.quanotor.partner.zg;

public final class R$mipmap {
    public static final int empty=0x7f0d0000;
    public static final int error=0x7f0d0001;
    public static final int ic_launcher=0x7f0d0002;
    public static final int ic_splash=0x7f0d0003;
    public static final int no_network=0x7f0d0004;
}
