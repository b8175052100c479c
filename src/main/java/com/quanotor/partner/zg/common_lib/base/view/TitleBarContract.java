/*
 * Declares two setters through which a caller hands click listeners to the back and search
 * controls.
 */
package com.quanotor.partner.zg.common_lib.base.view;

import android.view.View;

public interface TitleBarContract {

    void setBackOnClickListener(View.OnClickListener listener);
    void setSearchBarOnClickListener(View.OnClickListener listener);

}
