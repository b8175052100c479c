/*
 * Confirm-button handler for the release dialog. It turns the dialog's selected state into a
 * release flag on the request and sends it. ReleaseCallback reads this listener's fields to close
 * the dialogs and show the success dialog afterwards.
 */
package com.quanotor.partner.zg.activity.detail;

import android.view.View;

import com.quanotor.partner.zg.common_lib.bean.ReqPlazaRelease;
import com.quanotor.partner.zg.common_lib.bean.ResSubmissionDemand;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.widget.DemandConfirmDialog;

class ReleaseConfirmListener implements View.OnClickListener {
    final SubmissionDemandActivity activity;
    final DemandConfirmDialog dialog;
    final ReqPlazaRelease release;
    final ResSubmissionDemand demand;

    ReleaseConfirmListener(SubmissionDemandActivity activity, DemandConfirmDialog dialog, ReqPlazaRelease release, ResSubmissionDemand demand) {
        this.activity = activity;
        this.dialog = dialog;
        this.release = release;
        this.demand = demand;
    }

    @Override
    public void onClick(View view) {
        // A selected dialog gives "2" and an unselected one gives "1". The same release object is
        // changed in place on every click, so its id, set earlier by showConfirmDialog, carries
        // over to each send.
        if (dialog.isSelected()) {
            release.setRelease("2");
        } else {
            release.setRelease("1");
        }
        ResourceRequests.loadPlazaRelease(release, new ReleaseCallback(this));
    }
}
