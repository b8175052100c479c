/*
 * Defines int codes for the location state, written as hex literals, and a State annotation. The
 * annotation has source retention and no members, so it is discarded after compilation.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocateStateBean {

    /**
     * Only the first three codes carry a described meaning. Any comparison must use these
     * constants, not their literal values.
     */
    public static final int  LOCATING  = 0x7b;   //定位中
    public static final int    SUCCESS = 0x84;   //定位成功
    public static final int    FAILURE = 0x141;  //定位失败
    public static final int      OHTER = 0x14d;
    public static final int    ANOHTER = 0x158;

    @Retention(RetentionPolicy.SOURCE)
    public @interface State{

    }
}
