/*
 * Gives five image resources fixed int identifiers with consecutive values, 2131558400 through
 * 2131558404, listed in name order.
 */
package com.quanotor.partner.zg.common_lib;

/**
 * Callers read these constants directly, and because each is a compile-time constant, a changed
 * value reaches callers only after they are recompiled.
 */
public final class R$mipmap {
    public static final int empty = 2131558400;
    public static final int error = 2131558401;
    public static final int ic_launcher = 2131558402;
    public static final int ic_splash = 2131558403;
    public static final int no_network = 2131558404;

    private R$mipmap() {
    }
}
