package com.quanotor.partner.zg.activity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.w;

/**
 * Player view that notifies an optional listener after play and reset, and keeps an orientation
 * value that g() passes to w.a.
 */
public class PartnerJzvdStd extends JzvdStd {
    /**
     * Stays Jzvd.N until setOrientation is called; only g() reads it.
     */
    private int orientation = Jzvd.N;
    private OnOperationListener operationListener;

    public PartnerJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        b0.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public PartnerJzvdStd(Context context) {
        super(context);
    }

    /**
     * Moves this view from its layout parent into the window's decor view, filling it.
     */
    @Override
    public void g() {
        //将Jzvd 移动到decorView中
        ViewGroup vg = (ViewGroup) (PartnerJzvdStd.this.getParent());
        // The parent is read before removal because getParent() returns null once the view is
        // detached.
        vg.removeView(PartnerJzvdStd.this);
        a(vg);
        Jzvd.L.add(vg);
        ViewGroup contentView = (ViewGroup) w.f(getContext()).getWindow().getDecorView();
        contentView.addView(PartnerJzvdStd.this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        t();
        w.c(getContext());
        w.a(getContext(), orientation);
        w.d(getContext());
    }

    @Override
    public void q() {
        // The listener runs only after the base call, and only if one is set.
        super.q();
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
    public void t() {
        // The listener runs only after the base call, and only if one is set.
        super.t();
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
