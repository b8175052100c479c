package com.quanotor.partner.ui.entrust;

import com.quanotor.partner.base.AreaDbManager;
import com.quanotor.partner.dao.EntrustRecord;
import com.quanotor.partner.utils.ToastUtils;
import com.quanotor.partner.utils.http.HttpClient;

/**
 * Answer to a sent entrust: the entrust goes into the record, the hint dialog shows and closes
 * itself after a while; a refusal is told to the user.
 */
class CommitCallback implements HttpClient.Callback {

    private final EntrustFragment fragment;

    CommitCallback(EntrustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json) {
        EntrustRecord record = new EntrustRecord();
        record.setName(fragment.entrustParams.name);
        record.setPhone(fragment.entrustParams.phone);
        record.setContent(fragment.entrustParams.content);
        record.setTime(System.currentTimeMillis());
        AreaDbManager.getInstance().saveEntrustRecord(record);
        fragment.hintDialog.show();
        fragment.startDismissTimer();
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.show(fragment.getContext(), message);
    }
}
