/*
 * Callback through which a list row reports a click by its adapter position.
 */
package com.quanotor.partner.zg.common_lib.base.adapter;

/**
 * 点击接口
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
