/*
 * Stand-in for China Mobile SSO's TokenListener (operator login SDK): the answer to a phone-info
 * or token request, {"resultCode": 103000 on success, "desc": ..., "token": ...}.
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
