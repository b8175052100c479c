/*
 * Shows any custom message that has no other view through one fixed layout. Inflate and bind do
 * nothing, so every such message looks the same.
 */
package com.quanotor.partner.zg.nim.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.quanotor.partner.zg.R;

/**
 * 消息模板--未知的自定义消息: shown as a fixed text.
 */
public class MsgViewHolderDefaultItem extends MsgViewHolderBase {

    public MsgViewHolderDefaultItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    /**
     * Empty: no view is read or filled from the message.
     */
    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
    }
}
