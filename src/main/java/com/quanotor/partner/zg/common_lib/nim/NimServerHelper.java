/*
 * Both accessors return null, so no server addresses or app key are supplied here.
 */
package com.quanotor.partner.zg.common_lib.nim;

import com.netease.nimlib.sdk.ServerAddresses;

class NimServerHelper {
    static ServerAddresses getServerAddresses() {
        return null;
    }

    static String getAppKey() {
        return null;
    }

}
