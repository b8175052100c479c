package com.quanotor.partner.zg.common_lib.widget.share;

import android.view.View;

/**
 * 分享弹窗的条目点击
 */
public interface ShareItemClickListener {

    /**
     * @param position 条目加入弹窗的顺序，从0开始
     */
    void onItemClick(View view, int position);
}
