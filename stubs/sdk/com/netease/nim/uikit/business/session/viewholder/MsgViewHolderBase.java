/*
 * Stand-in for the IM UIKit's message view holder base: a subclass names its content layout and
 * fills it for one message; the chat screen (P2PMessageActivity) shows the result.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    /** The item's view; the content layout is inside it. */
    protected View view;
    /** Holds the content layout. */
    protected FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    /** Looks up the content's views (in view). */
    protected abstract void inflateContentView();

    /** Shows message in the content's views. */
    protected abstract void bindContentView();

    /** Builds and fills the item view for message. */
    public View convert(Context context, IMMessage message) {
        this.context = context;
        this.message = message;
        contentContainer = new FrameLayout(context);
        view = contentContainer;
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        bindContentView();
        return view;
    }
}
