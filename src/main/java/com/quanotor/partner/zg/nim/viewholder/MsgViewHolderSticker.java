package com.quanotor.partner.zg.nim.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.quanotor.partner.zg.R;

/**
 * 消息模板--贴图: the app has no sticker art, so every sticker shows the same picture.
 */
public class MsgViewHolderSticker extends MsgViewHolderBase {

    public MsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_nim_sticker;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
    }
}
