/*
 * Stand-in for the IM UIKit's message-list adapter base. Only its type is used: the plain chat
 * screen (P2PMessageActivity) lists messages without an adapter and hands view holders null.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseMultiItemFetchLoadAdapter<T, K extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<K> {
}
