/*
 * Stand-in for China Mobile SSO's CustomInterface (operator login SDK): a click on a view the app
 * added to the auth page.
 */
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
