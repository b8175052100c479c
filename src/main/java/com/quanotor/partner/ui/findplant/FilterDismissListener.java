package com.quanotor.partner.ui.findplant;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The filter popup closed: the cover goes, no tab stays open, and a tab stays red only while its
 * filter is set.
 */
class FilterDismissListener implements PopupWindow.OnDismissListener {

    private final FindPlantFragment fragment;

    FilterDismissListener(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.viewBgCover.setVisibility(View.GONE);
        fragment.resetFilterSelection();
        color(fragment.tvDistrict, !TextUtils.isEmpty(fragment.listParams.areaId));
        color(fragment.tvType, fragment.hasTypeFilter);
        color(fragment.tvRentOrPrice, fragment.hasRentFilter || fragment.hasSaleFilter);
        color(fragment.tvArea, fragment.hasAreaFilter);
    }

    private void color(TextView tab, boolean filtered) {
        tab.setTextColor(filtered ? fragment.selectedColor : fragment.unselectedColor);
    }
}
