/*
 * Click handler for the confirm button of the release dialog, holding the activity, the dialog,
 * the prepared release request and the submitted disk info. It writes the release flag, then posts
 * the request with a ReleaseCallback that reads these same fields back.
 */
package com.quanotor.partner.zg.activity.user;

import android.view.View;

import com.quanotor.partner.zg.common_lib.bean.ReqPlazaRelease;
import com.quanotor.partner.zg.common_lib.bean.ResDiskInfo;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.widget.DemandConfirmDialog;

class ReleaseClickListener implements View.OnClickListener {
    final RentalOrSaleActivity activity;
    final DemandConfirmDialog dialog;
    final ReqPlazaRelease release;
    final ResDiskInfo info;

    ReleaseClickListener(RentalOrSaleActivity activity, DemandConfirmDialog dialog, ReqPlazaRelease release, ResDiskInfo info) {
        this.activity = activity;
        this.dialog = dialog;
        this.release = release;
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        // A selected dialog sends flag "2", otherwise "1"; the shared request object is
        // overwritten on each click.
        if (dialog.isSelected()) {
            release.setRelease("2");
        } else {
            release.setRelease("1");
        }
        ResourceRequests.submitPlazaRelease(release, new ReleaseCallback(this));
    }
}
