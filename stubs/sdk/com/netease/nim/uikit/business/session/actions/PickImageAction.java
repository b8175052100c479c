/*
 * Stand-in for the IM UIKit's picture action base: a tap opens the picker (camera or album, as
 * from says; from is also the request code), and the subclass sends the picked file (onPicked).
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

import java.io.File;

public abstract class PickImageAction extends BaseAction {

    protected final boolean multiSelect;
    /** PickImageActivity.FROM_LOCAL or FROM_CAMERA. */
    protected final int from;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect, int from) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
        this.from = from;
    }

    @Override
    public void onClick() {
        PickImageActivity.start(getActivity(), from, from, null, multiSelect, 9, true, false, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == from && resultCode == Activity.RESULT_OK) {
            onPicked(new File(data.getStringExtra(PickImageActivity.EXTRA_FILE_PATH)));
        }
    }

    protected abstract void onPicked(File file);
}
