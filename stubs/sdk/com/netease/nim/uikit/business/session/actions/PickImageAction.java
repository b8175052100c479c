/*
 * Stand-in for the IM UIKit's picture action base: the subclass sends the picked file (onPicked).
 */
package com.netease.nim.uikit.business.session.actions;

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

    protected abstract void onPicked(File file);
}
