/*
 * Shows the about screen, titling it and filling a text view with the installed app version name.
 */
package com.quanotor.partner.zg.activity.user;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {


    @Override
    protected void initViews() {
        setTitleText(getString(R.string.about_app));

        TextView verSionText = (TextView) findViewById(R.id.app_version_view);
        // The version name gets a "V" prefix, so a version name of 2.3.1 is shown as V2.3.1.
        verSionText.setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initListeners() {

    }


}
