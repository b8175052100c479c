package com.quanotor.partner.ui.setting;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quanotor.partner.R;
import com.quanotor.partner.corelib.glide.NetworkUtils;

/**
 * The left button of the Wi-Fi switch: turns "images on Wi-Fi only" on and shows it chosen.
 */
class WifiLeftClickListener implements View.OnClickListener {

    private final SettingFragment fragment;

    WifiLeftClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NetworkUtils.setWifiOnlyEnabled(fragment.getContext(), true);
        fragment.mToggleBar.getLeftBtn().setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.app_color));
        fragment.mToggleBar.getRightBtn().setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.gray_one));
    }
}
