/*
 * Wraps one boolean flag given to the constructor and read back through getValue.
 */
package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：登录状态
 */
public class LoginStateEvent {
   private boolean value;

    public LoginStateEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
