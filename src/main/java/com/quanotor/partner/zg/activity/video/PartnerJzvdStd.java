/*
 * Extends the JzvdStd player so that full-screen mode moves this same view into the activity's
 * decor view instead of a new one. The former parent is kept in Jzvd.CONTAINER_LIST before the
 * move. Play and reset are forwarded to the optional listener only after the base class has done
 * its own work.
 */
package com.quanotor.partner.zg.activity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZUtils;

/**
 * Player view that notifies an optional listener after play and reset, and keeps an orientation
 * value that gotoScreenFullscreen() passes to JZUtils.setRequestedOrientation.
 */
public class PartnerJzvdStd extends JzvdStd {
    /**
     * Stays Jzvd.FULLSCREEN_ORIENTATION until setOrientation is called; only gotoScreenFullscreen()
     * reads it.
     */
    private int orientation = Jzvd.FULLSCREEN_ORIENTATION;
    private OnOperationListener operationListener;

    public PartnerJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML-inflation constructor sets FIT_CENTER on the thumbnail; the one-argument
        // constructor keeps the base class scale type.
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public PartnerJzvdStd(Context context) {
        super(context);
    }

    @Override
    public void gotoScreenFullscreen() {
        //将Jzvd 移动到decorView中
        ViewGroup vg = (ViewGroup) (PartnerJzvdStd.this.getParent());
        // A View can have only one parent, so it must leave vg before it can be added to the decor
        // view below.
        vg.removeView(PartnerJzvdStd.this);
        cloneAJzvd(vg);
        // The old parent is recorded here after the clone is placed in it, so the container can be
        // found again when leaving full screen.
        Jzvd.CONTAINER_LIST.add(vg);
        ViewGroup contentView = (ViewGroup) JZUtils.scanForActivity(getContext()).getWindow().getDecorView();
        // MATCH_PARENT on both axes makes the player cover the whole decor view.
        contentView.addView(PartnerJzvdStd.this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setScreenFullscreen();
        JZUtils.hideStatusBar(getContext());
        JZUtils.setRequestedOrientation(getContext(), orientation);
        JZUtils.hideSystemUI(getContext());
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // Fires after super.startVideo(), so the listener sees playback already started; with no
        // listener set, nothing is called.
        if (operationListener != null)
            operationListener.play();
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.operationListener = onOperationListener;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void reset() {
        super.reset();
        if (operationListener != null)
            operationListener.onReset();
    }

    /**
     * 操作回调接口
     */
    public interface OnOperationListener {
        void play();

        void onReset();
    }
}
